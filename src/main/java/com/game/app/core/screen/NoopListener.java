/*
 * Score listener that PlayScreen hands to its GameBoard; it ignores every score.
 */
package com.game.app.core.screen;

import com.game.effect.ScoreListener;

class NoopListener implements ScoreListener {
	final PlayScreen screen;

	NoopListener(PlayScreen playScreen) {
		screen = playScreen;
	}

	@Override
	public void onScore(int score) {

	}
}
