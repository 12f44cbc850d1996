/*
 * Click handler for the game-over menu button: it asks the owning screen's game to show the menu,
 * then plays sound 12.
 */
package com.game.app.core.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.screen.MainGame;

class GameOverMenuListener extends ClickListener{

	final GameOverScreen screen;
	
	GameOverMenuListener(GameOverScreen screen){
		this.screen = screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.game.showMenuScreen();
		MainGame.soundManager.playSound(12);
	}
	
}
