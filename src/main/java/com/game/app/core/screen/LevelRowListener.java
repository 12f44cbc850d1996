/*
 * Starts the chosen level when a label inside an unlocked level row is clicked; clicks on anything
 * other than a Label are ignored.
 */
package com.game.app.core.screen;

import com.game.screen.MainGame;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class LevelRowListener extends ClickListener {
	final LevelSelectScreen screen;

	LevelRowListener(LevelSelectScreen levelSelectScreen) {
		screen = levelSelectScreen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		int level = 0;
		if (event.getTarget() instanceof Label) {
			Actor actor = event.getTarget();
			// The row table carries the level number as its name
			if (actor.getParent().getParent().getName() == null) {
				// Labels in the score table have the row as grandparent, while the level-number
				// label sits directly in the row, whose parent list table has no name. Names are
				// one-based, so row "3" gives index 2.
				level = Integer.valueOf(actor.getParent().getName().toString()).intValue() - 1;
			} else {
				level = Integer.valueOf(actor.getParent().getParent().getName().toString()).intValue() - 1;
			}
			// Only rows that LevelSelectScreen.show() set pressed start a level, and initLevel
			// runs before PlayScreen is built because its constructor loads levelData.
			if (screen.levelRows[level].isPressed()) {
				screen.levelData.initLevel(level);
				MainGame.soundManager.playSound(12);
				screen.game.setScreen(new PlayScreen(screen.game, screen.levelData, screen.assets));
			}
		}
	}
}
