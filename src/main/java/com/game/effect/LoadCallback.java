package com.game.effect;

import com.b.b.layout.EffectCallback;

// Animates the HUD back once the effect is done.
class LoadCallback implements EffectCallback {
	final LevelAdvanceCallback owner;

	LoadCallback(LevelAdvanceCallback levelAdvanceCallback) {
		owner = levelAdvanceCallback;
	}

	@Override
	public void onEffectDone(int id) {
		// Reaches the HUD through the LevelAdvanceCallback that created this callback.
		owner.owner.animateReturn();

	}
}
