/*
 * Drives the menu's LayoutEditor through its keys on the loaded game: F1 moves a tint from sprite
 * to sprite, the arrows nudge the tinted sprite, S prints the layout to standard error, and L
 * reloads it from its file. The printed text is captured into a file under target and loaded into
 * a fresh editor, to check that position, partner, rotation, scale, check and flip come back.
 * Steps that touch the editor, camera or assets go through GdxHarness.run; the second test also
 * draws a label and a frameless score against a mocked font and batch.
 */
package com.b.b.layout;

import static com.game.screen.GdxHarness.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Align;
import com.game.screen.GdxHarness;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class LayoutEditorTest {

    @Test
    public void keysTintNudgePrintAndReloadTheMenuLayout() throws Exception {
        // loadedGame leaves the menu's editor as the input processor, which the cast relies on.
        GdxHarness.loadedGame();
        LayoutEditor menu = (LayoutEditor) Gdx.input.getInputProcessor();
        SelectableSprite play = menu.findButton("play");
        // The first press tints the background, the second moves the tint on to play.
        run(() -> {
            menu.keyDown(Input.Keys.F1);
            menu.keyDown(Input.Keys.F1);
            // RIGHT moves x and UP moves y by one unit each; the reload at the end shows x started
            // at 120.
            menu.keyDown(Input.Keys.RIGHT);
            menu.keyDown(Input.Keys.UP);
        });
        assertTrue(play.tinted);
        // The tint moved on and gave the background its own colour back.
        assertEquals(Color.WHITE, menu.findButton("Background2").getColor());
        assertFalse(menu.findButton("class").tinted);
        assertEquals(121, play.getX(), 0f);
        assertEquals(561, play.getY(), 0f);

        // What S prints loads back as the same layout, the nudged position included.
        printed(menu, "target/printed.layout");
        AssetRegistry assets = GdxHarness.assets();
        run(() -> {
            // The copy reads the printed file, not the menu's own one, so this checks the format S
            // prints.
            LayoutEditor copy = new LayoutEditor("target/printed.layout", GameCamera.getInstance().getCamera(), assets);
            copy.load();
            assertEquals(121, copy.findButton("play").getX(), 0f);
            // The partner link of music survives printing and reloading.
            assertTrue(copy.findButton("music").hasPartner());
        });

        // L reloads from the editor's own file; the printed text went only to target, so the nudge
        // is undone and x is back at 120.
        run(() -> menu.keyDown(Input.Keys.L));
        assertEquals(120, menu.findButton("play").getX(), 0f);
    }

    /** Writes what S prints for the editor to the file. */
    private static void printed(LayoutEditor editor, String file) throws Exception {
        // System.err is swapped for a buffer only around the S key and restored in finally, so a
        // failing key press cannot leave later output going into the buffer.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer before it is written out below.
        System.setErr(new PrintStream(printed, true, "UTF-8"));
        try {
            run(() -> editor.keyDown(Input.Keys.S));
        } finally {
            System.setErr(err);
        }
        Files.createDirectories(Paths.get("target"));
        Files.write(Paths.get(file), printed.toByteArray());
    }

    @Test
    public void turnedSpritesLabelsEmptyLayoutsAndFramelessScores() throws Exception {
        GdxHarness.loadedGame();
        AssetRegistry assets = GdxHarness.assets();
        Files.createDirectories(Paths.get("target"));
        // The first line sets ro, sc, check and tr on play; the second is a label entry of type
        // lable whose un text, Hello, is also the name findButton finds it by.
        Files.write(Paths.get("target/turned.layout"), ("group:0,x:120,y:560,source:Menu,name:play,click:play_d,ro:90,sc:2,check:1,tr:x\n"
                + "group:0,x:10,y:20,un:Hello,type:lable,font:Large\n").getBytes(StandardCharsets.UTF_8));
        // An array, so the lambdas can hand back the editors they build.
        LayoutEditor[] turned = new LayoutEditor[2];
        run(() -> {
            turned[0] = new LayoutEditor("target/turned.layout", GameCamera.getInstance().getCamera(), assets);
            turned[0].load();
        });
        // Rotation, scale, check and flip survive S and a reload.
        printed(turned[0], "target/turned2.layout");
        run(() -> {
            turned[1] = new LayoutEditor("target/turned2.layout", GameCamera.getInstance().getCamera(), assets);
            turned[1].load();
        });
        SelectableSprite play = turned[1].findButton("play");
        assertEquals(90, play.getRotation(), 0f);
        assertEquals(2, play.getScaleX(), 0f);
        // check:1 in the file comes back as propagate, and tr:x as a horizontal flip.
        assertTrue(play.propagate);
        assertTrue(play.isFlipX());

        // A label draws its own text.
        BitmapFont font = mock(BitmapFont.class);
        Batch batch = mock(Batch.class);
        SelectableSprite label = turned[1].findButton("Hello");
        label.setFont(font);
        label.draw(batch);
        // The label draws its own text at its layout position 10,20, left-aligned and without
        // wrapping.
        verify(font).draw(batch, "Hello", 10f, 20f, -110f, Align.left, false);

        run(() -> {
            // F1 over a layout that failed to load has nothing to tint.
            LayoutEditor empty = new LayoutEditor("target/missing.layout", GameCamera.getInstance().getCamera(), assets);
            empty.load();
            empty.keyDown(Input.Keys.F1);

            // Without a frame, the digits are still drawn, right-aligned or centred.
            ScoreLabel score = assets.getSpriteFontCopy("Combo1");
            // 42 draws as two digits.
            score.setValue(42, false);
            score.setAlignment(360, Alignment.LEFT_RIGHT);
            score.draw(batch, 1);
            score.setAlignment(0, Alignment.TOP_BOTTOM);
            score.draw(batch, 1);
            // Two digits drawn under each of two alignments make four texture draws, each of 20
            // floats from offset 0, which is one quad of four vertices with five floats each.
            verify(batch, times(4)).draw(any(Texture.class), any(float[].class), eq(0), eq(20));
        });
    }
}
