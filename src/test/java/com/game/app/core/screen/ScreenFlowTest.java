/*
 * Plays the game's screens end to end: taps on menu buttons, clicks on stage actors, frames
 * rendered at 60 per second and a time bar run out, then checks which screen is current, the
 * board, score and stars, and what reached the preferences. Menu buttons are hit through the
 * LayoutEditor that holds the input, stage actors through the Stage that holds it; both turn the
 * target's centre into window coordinates, whose y counts down from the 800-pixel top. Each test
 * first calls loadedGame and starts at the menu, and every step touching the game goes through
 * GdxHarness.run.
 */
package com.game.app.core.screen;

import static com.game.screen.GdxHarness.chain;
import static com.game.screen.GdxHarness.paintAll;
import static com.game.screen.GdxHarness.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.b.b.layout.Activatable;
import com.b.b.layout.GameSettings;
import com.b.b.layout.LayoutEditor;
import com.b.b.layout.SelectableSprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.effect.HudController;
import com.game.effect.JewelActor;
import com.game.effect.MagicType;
import com.game.screen.GdxHarness;
import com.game.screen.MainGame;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ScreenFlowTest {

    private MainGame game;

    @Before
    public void atTheMenu() {
        game = GdxHarness.loadedGame();
    }

    /** Presses and releases a menu button, as a finger would. */
    private void tap(String button) {
        run(() -> {
            LayoutEditor layout = (LayoutEditor) Gdx.input.getInputProcessor();
            SelectableSprite sprite = layout.findButton(button);
            // Sprites count y up from the bottom while touches count down from the top, so the
            // centre is flipped: a sprite at y 560 and 40 high is touched at 800 - 560 - 20 = 220.
            int x = (int) (sprite.getX() + sprite.getWidth() / 2);
            int y = (int) (800 - sprite.getY() - sprite.getHeight() / 2);
            // A press and a release at the same point make one tap.
            layout.touchDown(x, y, 0, 0);
            layout.touchUp(x, y, 0, 0);
        });
    }

    private void click(Actor actor) {
        run(() -> {
            Stage stage = actor.getStage();
            // Goes from the actor's own centre to stage coordinates and then through the stage's
            // viewport to the window, so nested actors are hit where they are drawn.
            Vector2 p = stage.stageToScreenCoordinates(
                    actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
            stage.touchDown((int) p.x, (int) p.y, 0, 0);
            stage.touchUp((int) p.x, (int) p.y, 0, 0);
        });
    }

    private void render(float seconds) {
        run(() -> {
            // One render per 1/60 s of requested time, so 3 seconds is about 180 frames.
            for (float t = 0; t < seconds; t += 1 / 60f) {
                game.render();
            }
        });
    }

    /** The actors of that type on the stage that takes the input now, in drawing order. */
    private <T extends Actor> List<T> shown(Class<T> type) {
        // A few frames are rendered first so the search sees the stage after the current screen
        // has run.
        render(0.1f);
        List<T> found = new ArrayList<>();
        collect(((Stage) Gdx.input.getInputProcessor()).getRoot(), type, found);
        return found;
    }

    /**
     * Depth first, a parent before its children, which keeps drawing order; a matching Group is
     * both collected and searched.
     */
    private static <T extends Actor> void collect(Group group, Class<T> type, List<T> found) {
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor)) {
                found.add(type.cast(actor));
            }
            if (actor instanceof Group) {
                collect((Group) actor, type, found);
            }
        }
    }

    private PlayScreen playClassic() {
        tap("class");
        PlayScreen play = (PlayScreen) game.getScreen();
        render(3);
        return play;
    }

    /** Lets the time bar run out. */
    private void timeUp(PlayScreen play) {
        run(() -> {
            // Each render passes 1.5 s; the loop stops as soon as the screen changes, and after
            // 200 calls, 300 s, at most.
            for (int i = 0; i < 200 && game.getScreen() == play; i++) {
                play.render(1.5f);
            }
        });
    }

    @Test
    public void menuModesStartTheirBoards() {
        // Each row is the button, the jewel grid's two array lengths and the expected speedScale;
        // classic is 8 by 7, the 56 jewels the scoring test clears.
        Object[][] modes = {{"class", 8, 7, 3f}, {"treasure", 10, 8, 1f}, {"slow", 9, 8, 3f}};
        for (Object[] mode : modes) {
            tap((String) mode[0]);
            JewelActor[][] jewels = ((PlayScreen) game.getScreen()).levelView.getJewels();
            assertEquals(mode[1], jewels.length);
            assertEquals(mode[2], jewels[0].length);
            assertEquals((float) mode[3], HudController.speedScale, 0f);
            // Back to the menu before the next mode, since tap looks its button up in the menu's
            // editor.
            run(game::showMenuScreen);
        }
    }

    @Test
    public void playOpensTheLevelListAndItsMenuButtonReturns() {
        tap("play");
        assertTrue(game.getScreen() instanceof LevelSelectScreen);
        for (Image image : shown(Image.class)) {
            // Only an Image whose first listener is a BackListener is clicked, which must take the
            // list back to the menu.
            if (image.getListeners().size > 0 && image.getListeners().get(0) instanceof BackListener) {
                click(image);
            }
        }
        assertTrue(game.getScreen() instanceof MainMenuScreen);
    }

    @Test
    public void soundAndMusicToggleAreSavedAndSurviveARestart() {
        tap("music");
        tap("sound");
        assertFalse(GameSettings.getInstance().isMusicOn());
        assertFalse(GameSettings.getInstance().isSoundOn());
        // Checks the saved value too, with a default of true so that a missing key would fail.
        assertFalse(Gdx.app.getPreferences("com.telneria.jellyworlds").getBoolean("music", true));
        LayoutEditor layout = (LayoutEditor) Gdx.input.getInputProcessor();
        // A button shows its setting by selection, deselected while off.
        assertFalse(layout.findButton("music").isSelected());

        // A new process starts with both on in memory; the saved settings win.
        GameSettings.getInstance().musicOn = true;
        GameSettings.getInstance().soundOn = true;
        game = GdxHarness.restartedGame();
        assertFalse(GameSettings.getInstance().isMusicOn());
        assertFalse(GameSettings.getInstance().isSoundOn());
        assertFalse(((LayoutEditor) Gdx.input.getInputProcessor()).findButton("sound").isSelected());
        tap("music");
        assertTrue(GameSettings.getInstance().isMusicOn());
        assertTrue(((LayoutEditor) Gdx.input.getInputProcessor()).findButton("music").isSelected());
    }

    @Test
    public void rateAndMoreReachTheActivatableOnlyWhenThereIsOne() {
        // No Activatable is set yet, so these taps only have to go through without calling
        // anything.
        tap("rate_btn");
        tap("more");
        List<String> calls = new ArrayList<>();
        // rate_btn must reach activate and more deactivate, in that order, as the recorded list
        // shows.
        game.assets = new Activatable() {
            public void activate() {
                calls.add("rate");
            }

            public void deactivate() {
                calls.add("more");
            }
        };
        tap("rate_btn");
        tap("more");
        assertEquals(List.of("rate", "more"), calls);
    }

    @Test
    public void levelListUnlocksByBestScoresAndStartsUnlockedRowsOnly() {
        // The test writes into the arrays getScores returns and expects the level list to read
        // them back.
        int[] best = GameSettings.getInstance().getScores("levelbest");
        int[] stars = GameSettings.getInstance().getScores("levelstar");
        best[0] = 5000;
        best[1] = 5300;
        stars[0] = 3;
        stars[1] = 1;
        GameSettings.getInstance().getScores("levellast")[0] = 4200;
        run(game::showLevelScreen);
        LevelSelectScreen list = (LevelSelectScreen) game.getScreen();
        // Levels 1 and 2 are beaten, so 1 to 3 are open.
        assertTrue(list.levelRows[0].isPressed() && list.levelRows[1].isPressed() && list.levelRows[2].isPressed());
        assertFalse(list.levelRows[3].isPressed());
        int earned = 0;
        Label lastScore = null;
        for (Image image : shown(Image.class)) {
            if (image.getDrawable() instanceof SwitchableSpriteDrawable
                    && ((SwitchableSpriteDrawable) image.getDrawable()).isPressed()) {
                earned++;
            }
        }
        // Three stars on level 1 and one on level 2 make four pressed star drawables.
        assertEquals(4, earned);
        List<Label> labels = shown(Label.class);
        List<Label> lastScoreTitles = new ArrayList<>();
        for (Label label : labels) {
            if (label.getText().toString().equals("4200")) {
                lastScore = label;
            }
            if (label.getText().toString().equals("last score")) {
                lastScoreTitles.add(label);
            }
        }
        assertNotNull(lastScore);
        // The fourth row is still locked, so clicking its title leaves the list in place.
        click(lastScoreTitles.get(3));
        assertSame(list, game.getScreen());
        for (Label label : labels) {
            // The label 3 is the third level's number; that level is open, so it starts play at
            // index 2.
            if (label.getText().toString().equals("3")) {
                click(label);
                break;
            }
        }
        assertEquals(2, ((PlayScreen) game.getScreen()).getLevelIndex());
    }

    @Test
    public void pauseOverlayResumesRestartsAndLeaves() {
        PlayScreen play = playClassic();
        // Every jewel gets colour 0 and no magic, so three in a row always chain, and that chain
        // of three scores 30.
        paintAll(play.levelView, 0, MagicType.MAGIC_NULL);
        chain(play.levelView, new int[] {0, 0}, new int[] {0, 1}, new int[] {0, 2});
        assertEquals(30, play.levelView.getScore());
        // The Back key reaches switchScreen; the pause button does the same.
        run(() -> game.switchScreen(null));
        assertTrue(game.getScreen() instanceof PauseScreen);
        click(shown(ImageButton.class).get(0));
        assertSame(play, game.getScreen());
        assertEquals(30, play.levelView.getScore());
        // The touch lands at game y 600, screen y 200, where the pause button sits.
        run(() -> play.touchDown(440, 800 - 600, 0, 0));
        assertTrue(game.getScreen() instanceof PauseScreen);
        // In the pause overlay button 0 resumes with the score kept, 1 restarts the level with the
        // score back to 0, and 2 leaves for the menu.
        click(shown(ImageButton.class).get(1));
        assertSame(play, game.getScreen());
        assertEquals(0, play.levelView.getScore());
        run(() -> game.switchScreen(null));
        click(shown(ImageButton.class).get(2));
        assertTrue(game.getScreen() instanceof MainMenuScreen);
    }

    @Test
    public void timeUpBelowTheTargetEndsTheGame() {
        PlayScreen play = playClassic();
        timeUp(play);
        assertTrue(game.getScreen() instanceof GameOverScreen);
        // On game over button 1 retries the same play screen and button 0 goes to the menu.
        click(shown(ImageButton.class).get(1));
        assertSame(play, game.getScreen());
        timeUp(play);
        click(shown(ImageButton.class).get(0));
        assertTrue(game.getScreen() instanceof MainMenuScreen);
    }

    @Test
    public void timeUpAtTheTargetSavesScoresAndShowsTheResult() {
        PlayScreen play = playClassic();
        // Around magic everywhere clears all 56 jewels at 5 * 55 each.
        paintAll(play.levelView, 0, MagicType.MAGIC_AROUND);
        chain(play.levelView, new int[] {0, 0}, new int[] {0, 1});
        assertEquals(15400, play.levelView.getScore());
        // Four seconds let the clearing play out before the clock is run down.
        render(4);
        timeUp(play);
        assertTrue(game.getScreen() instanceof ResultScreen);
        ResultScreen result = (ResultScreen) game.getScreen();
        assertEquals(15400, GameSettings.getInstance().getScores("levelbest")[0]);
        assertTrue(Gdx.app.getPreferences("com.telneria.jellyworlds").getString("levellast").startsWith("15400,"));
        assertTrue(Gdx.app.getPreferences("com.telneria.jellyworlds").getString("levelstar").startsWith("3,"));
        // Each earned star swaps to its faded drawable while it grows.
        render(3.5f);
        int swapped = 0;
        for (Image image : shown(Image.class)) {
            for (Object faded : result.fadedStarDrawables) {
                swapped += image.getDrawable() == faded ? 1 : 0;
            }
        }
        // Three stars earned, so three images must show a faded drawable.
        assertEquals(3, swapped);

        // On the result screen button 0 starts the next level, index 1, 1 retries the same level
        // and 2 goes to the menu.
        click(shown(ImageButton.class).get(0));
        assertSame(play, game.getScreen());
        assertEquals(1, play.getLevelIndex());
        render(3);
        // A saved best at the target also counts: retry, then menu.
        GameSettings.getInstance().getScores("levelbest")[1] = 5200;
        timeUp(play);
        click(shown(ImageButton.class).get(1));
        assertSame(play, game.getScreen());
        assertEquals(1, play.getLevelIndex());
        timeUp(play);
        click(shown(ImageButton.class).get(2));
        assertTrue(game.getScreen() instanceof MainMenuScreen);
    }

    @Test
    public void starsFollowTheBestOverTheTarget() {
        PlayScreen play = playClassic();
        int[][] bestAndStars = {{5550, 1}, {5600, 2}, {6500, 3}};
        for (int[] row : bestAndStars) {
            GameSettings.getInstance().getScores("levelbest")[0] = row[0];
            // onEmpty applies the stars rule straight to the saved best, without running the clock
            // down: 5550 gives 1 star, 5600 gives 2 and 6500 gives 3.
            run(() -> new LevelFinishListener(play).onEmpty());
            assertEquals(row[1], GameSettings.getInstance().getScores("levelstar")[0]);
        }
    }
}
