/*
 * Result-screen button that replays the stored PlayScreen through retry(), which refills the timer
 * and resets the board, then makes it current and plays sound 12.
 */
package com.game.app.core.screen;

import com.game.screen.MainGame;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class RetryListener extends ClickListener {
	final ResultScreen screen;

	RetryListener(ResultScreen resultScreen) {
		screen = resultScreen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.levelScreen.retry();
		screen.game.setScreen(screen.levelScreen);
		MainGame.soundManager.playSound(12);
	}
}
