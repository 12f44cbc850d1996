/*
 * Runs when the play screen's progress bar empties. It decides between game over and the result
 * screen, records the last and best scores, grades one to three stars from the best score against
 * the target, and opens the result screen with these values.
 */
package com.game.app.core.screen;

import com.b.b.layout.EmptyListener;
import com.b.b.layout.GameSettings;

class LevelFinishListener implements EmptyListener {
	final PlayScreen level;

	LevelFinishListener(PlayScreen playScreen) {
		level = playScreen;
	}

	@Override
	public void onEmpty() {
		float target = level.levelView.getLevel().getCurrentTarget();
		int lev = level.levelView.getLevel().getLevelIndex();
		int[] bestScores = GameSettings.getInstance().getScores("levelbest");
		// Game over happens only when neither the stored best nor this run reaches the target, so
		// a level passed before always leads to the result screen.
		if (!(bestScores[lev] >= target)
				&& !(level.levelView.getScore() >= target)) {
			level.game.showGameOverScreen(level);
		} else {
			// Captured before any update, so the result screen shows the best as it stood before
			// this run.
			int oldBestScore = bestScores[lev];
			if (level.levelView.getScore() > bestScores[lev]) {
				bestScores[lev] = level.levelView.getScore();
				bestScores[level.levelView.getLevel()
						.getLevelIndex()] = level.levelView.getScore();
				GameSettings.getInstance().saveScores("levelbest");
			}
			// Read after the update above, so it holds the higher of the old best and this score.
			int oldBestScore1 = bestScores[lev];
			if (level.levelView.getScore() > oldBestScore1) {
				oldBestScore1 = level.levelView.getScore();
				int[] application = GameSettings.getInstance().getScores(
						"levelbest");
				application[level.levelView.getLevel().getLevelIndex()] = level.levelView
						.getScore();
				GameSettings.getInstance().saveScores("levelbest");
			}
			// The last score is stored only on the result path, never on game over.
			GameSettings.getInstance().getScores("levellast")[level.levelView
					.getLevel().getLevelIndex()] = level.levelView.getScore();
			GameSettings.getInstance().saveScores("levellast");
			int starsEarned = 0;
			int[] calculated = GameSettings.getInstance().getScores(
					"levelstar");
			// This is float division because target is a float. For example, a best of 1200
			// against a target of 1000 gives 1.2, which is below 1.30 but not below 1.12, so it
			// earns 2 stars.
			float computed = oldBestScore1 / target;
			if (computed < 1.30f) {
				if (computed < 1.12f) {
					starsEarned = 1;
				} else {
					starsEarned = 2;
				}
			} else {
				starsEarned = 3;

			}
			calculated[lev] = starsEarned;
			GameSettings.getInstance().saveScores("levelstar");
			level.game.showResultScreen(level, level.levelView.getScore(),
					oldBestScore, level.levelView.getLevel()
							.getCurrentTarget(), calculated[lev]);
		}
	}
}
