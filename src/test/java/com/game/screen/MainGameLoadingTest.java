/*
 * Checks that the real game's start-up ends on the main menu and that every asset the game names
 * can be fetched. After loadedGame renders to MainMenuScreen, the test forces sound and music on.
 * On the app thread it then plays the music and a fixed set of sound ids, and looks up each named
 * sprite, font, sprite font and animation in the UI registry. A missing entry either throws or
 * fails an assertNotNull that carries its name.
 */
package com.game.screen;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.b.b.layout.AssetRegistry;
import com.b.b.layout.GameSettings;
import com.game.app.core.screen.MainMenuScreen;

import org.junit.Test;

public class MainGameLoadingTest {

    @Test
    public void loadingEndsInMainMenuWithEverythingTheListsNameLoaded() {
        // loadedGame clears the saved preferences first, so this run starts as a fresh install.
        MainGame game = GdxHarness.loadedGame();
        assertTrue(game.getScreen() instanceof MainMenuScreen);

        AssetRegistry ui = GdxHarness.assets();
        // run rethrows anything thrown on the app thread, so a failing playMusic or playSound
        // fails this test.
        GdxHarness.run(() -> {
            // Sound and music on, whatever an earlier test left in the settings: an empty slot throws.
            GameSettings.getInstance().setSound(true);
            GameSettings.getInstance().setMusic(true);
            // Every sound and the music the game plays is there to play.
            MainGame.soundManager.playMusic(0);
            for (int id : new int[] {1, 4, 8, 12, 13, 14, 15, 16}) {
                MainGame.soundManager.playSound(id);
            }
            String[] screen = {"score", "target", "lv", "magiclight", "magicbomb", "ice", "pause", "progress1",
                    "progress2", "levlist", "levlist2", "star1", "star2", "listbot", "listtop", "menu", "pausetitle",
                    "resume", "restart", "gameover", "complete", "bestscore", "yourscore", "targetscore", "nextbutton"};
            for (String name : screen) {
                // The sprite's name is the failure message, which shows which entry is missing.
                assertNotNull(name, ui.getSprite("Screen", name));
            }
            // Seven candy types, each in a plain and a "candys" form, the two pools that the
            // harness's paint builds for each type.
            for (int i = 1; i <= 7; i++) {
                assertNotNull(ui.getSprite("Screen", "candy" + i));
                assertNotNull(ui.getSprite("Screen", "candys" + i));
            }
            assertNotNull(ui.getSprite("Effect", "level"));
            assertNotNull(ui.getSprite("Effect", "line"));
            assertNotNull(ui.getSprite("Jewel", "star"));
            assertNotNull(ui.getSprite("Game", "back"));
            assertNotNull(ui.getSprite("sprite", "Background2"));
            assertNotNull(ui.getSprite("sprite", "BackBlack"));
            for (String font : new String[] {"LevId", "LevDes", "LevTit", "Large"}) {
                assertNotNull(font, ui.getFont(font));
            }
            assertNotNull(ui.getSpriteFont("Combo1"));
            // Fetching frame 0 also shows that each animation has at least one frame, not just
            // that its name resolves.
            assertNotNull(ui.getAnimation("BlastAnimation").getKeyFrame(0));
            assertNotNull(ui.getAnimation("BombAnimation").getKeyFrame(0));
        });
    }
}
