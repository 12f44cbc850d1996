/*
 * Click handler for the game-over restart button. It resets the play screen through retry, then
 * makes that screen current again and plays sound 12, so gameScreen must be set first.
 */
package com.game.app.core.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.screen.MainGame;

class GameOverRestartListener extends ClickListener{
		
		final GameOverScreen screen;
		
		GameOverRestartListener(GameOverScreen screen){
			this.screen = screen;
		}
		@Override
		public void clicked(InputEvent event, float x, float y) {
			screen.gameScreen.retry();
			screen.game.setScreen(screen.gameScreen);
			MainGame.soundManager.playSound(12);
		}
	}
