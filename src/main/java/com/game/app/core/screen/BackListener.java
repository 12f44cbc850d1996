/*
 * Level-list button that returns to the menu screen and plays sound 12, the same id the other
 * navigation buttons play.
 */
package com.game.app.core.screen;

import com.b.b.layout.PressScaleListener;
import com.game.screen.MainGame;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class BackListener extends PressScaleListener {
	final LevelSelectScreen screen;

	BackListener(LevelSelectScreen levelSelectScreen) {
		screen = levelSelectScreen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.game.showMenuScreen();
		MainGame.soundManager.playSound(12);
	}
}
