package com.game.app.core.screen;

import com.game.effect.ActorTask;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class StarSwapAction extends ActorTask {
	final ResultScreen screen;

	StarSwapAction(ResultScreen resultScreen, Actor actor, int counter) {
		super(actor, counter);
		screen = resultScreen;
	}

	/**
	 * delayTicks is the star index from ResultScreen.show(), so it stays below 3.
	 */
	@Override
	public void run() {
		((Image) getActor()).setDrawable(screen.fadedStarDrawables[delayTicks]);
	}
}
