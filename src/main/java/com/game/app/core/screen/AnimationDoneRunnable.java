/*
 * Plays sound 4 each time one earned star on the result screen finishes its animation.
 */
package com.game.app.core.screen;

import com.game.screen.MainGame;

class AnimationDoneRunnable implements Runnable {
	final ResultScreen screen;

	AnimationDoneRunnable(ResultScreen resultScreen) {
		screen = resultScreen;
	}

	@Override
	public void run() {
		MainGame.soundManager.playSound(4);

	}
}
