package com.b.b.layout;

import static com.game.screen.GdxHarness.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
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
        GdxHarness.loadedGame();
        LayoutEditor menu = (LayoutEditor) Gdx.input.getInputProcessor();
        SelectableSprite play = menu.findButton("play");
        // The first press tints the background, the second moves the tint on to play.
        run(() -> {
            menu.keyDown(Input.Keys.F1);
            menu.keyDown(Input.Keys.F1);
            menu.keyDown(Input.Keys.RIGHT);
            menu.keyDown(Input.Keys.UP);
        });
        assertTrue(play.tinted);
        // The tint moved on and gave the background its own colour back.
        assertEquals(Color.WHITE, menu.findButton("Background2").getColor());
        assertFalse(menu.findButton("class").tinted);
        assertEquals(121, play.getX(), 0f);
        assertEquals(561, play.getY(), 0f);

        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true, "UTF-8"));
        try {
            run(() -> menu.keyDown(Input.Keys.S));
        } finally {
            System.setErr(err);
        }
        // What S prints loads back as the same layout, the nudged position included.
        Files.createDirectories(Paths.get("target"));
        Files.write(Paths.get("target/printed.layout"), printed.toByteArray());
        AssetRegistry assets = GdxHarness.assets();
        run(() -> {
            LayoutEditor copy = new LayoutEditor("target/printed.layout", GameCamera.getInstance().getCamera(), assets);
            copy.load();
            assertEquals(121, copy.findButton("play").getX(), 0f);
            assertTrue(copy.findButton("music").hasPartner());
        });

        run(() -> menu.keyDown(Input.Keys.L));
        assertEquals(120, menu.findButton("play").getX(), 0f);
    }
}
