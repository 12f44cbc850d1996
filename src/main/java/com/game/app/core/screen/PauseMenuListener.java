/*
 * Click handler for the pause screen's menu button; it shows the menu through the screen's game,
 * then plays sound 12.
 */
package com.game.app.core.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.screen.MainGame;

class PauseMenuListener extends ClickListener {

	final PauseScreen screen;

	PauseMenuListener(PauseScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.game.showMenuScreen();
		MainGame.soundManager.playSound(12);
	}
}
