/*
 * When loading finishes, builds the game's screens, which also shows the menu, then starts music
 * 0.
 */
package com.game.screen;

import com.game.app.core.screen.LoadCallback;

class LoadingCallback implements LoadCallback {

    final MainGame game;

    LoadingCallback(MainGame game) {
        this.game = game;
    }

    public void onFinished() {
        game.initScreens();
        MainGame.soundManager.playMusic(0);
    }
}
