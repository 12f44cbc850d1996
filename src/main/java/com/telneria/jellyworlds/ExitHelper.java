/*
 * Keeps a reference to the activity; exitGame asks the libGDX application to exit.
 */
package com.telneria.jellyworlds;

import com.badlogic.gdx.Gdx;

class ExitHelper {
    final MainActivity activity;

    ExitHelper(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void exitGame() {
        Gdx.app.exit();
    }
}
