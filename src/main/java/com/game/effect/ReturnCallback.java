package com.game.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

// Flags the HUD as pending and locks board input.
class ReturnCallback implements TweenCallback {
	final HudController owner;

	ReturnCallback(HudController hudController) {
		owner = hudController;
	}

	@Override
	public void onEvent(int eventType, BaseTween<?> source) {
		owner.pending = true;
		owner.board.unlockInput();

	}
}
