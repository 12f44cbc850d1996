/*
 * Result-screen button that goes back to the menu and plays sound 12, as the other navigation
 * buttons do.
 */
package com.game.app.core.screen;

import com.game.screen.MainGame;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MenuListener extends ClickListener {
	final ResultScreen screen;

	MenuListener(ResultScreen resultScreen) {
		screen = resultScreen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.game.showMenuScreen();
		MainGame.soundManager.playSound(12);
	}
}
