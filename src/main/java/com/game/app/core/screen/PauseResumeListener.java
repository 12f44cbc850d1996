/*
 * Resume from pause: it makes the stored play screen current again without calling retry, then
 * plays sound 12. setGameScreen must have been called first.
 */
package com.game.app.core.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.screen.MainGame;

class PauseResumeListener extends ClickListener{
	
	final PauseScreen screen;
	
	PauseResumeListener(PauseScreen screen){
		this.screen = screen;
	}
	
	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.game.setScreen(screen.gameScreen);
		MainGame.soundManager.playSound(12);
	}
}
