/*
 * Result-screen button that restarts the stored PlayScreen through reset(), makes it current and
 * plays sound 12; setLevelScreen must have run first.
 */
package com.game.app.core.screen;

import com.game.screen.MainGame;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NextLevelListener extends ClickListener {
	final ResultScreen screen;

	NextLevelListener(ResultScreen resultScreen) {
		screen = resultScreen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.levelScreen.reset();
		screen.game.setScreen(screen.levelScreen);
		MainGame.soundManager.playSound(12);
	}
}
