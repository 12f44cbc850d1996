package com.game.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

// On event type COMPLETE, switch the tweened jewel to its static state.
class LayoutCallback implements TweenCallback {
	final HudController owner;

	LayoutCallback(HudController hudController) {
		owner = hudController;
	}

	@Override
	public void onEvent(int eventType, BaseTween<?> source) {
		// Other event types are ignored. The casts fail with ClassCastException unless the source
		// is a Tween whose getTarget() is a JewelActor.
		if (eventType == TweenCallback.COMPLETE) {
			((JewelActor) ((Tween) source).getTarget())
					.changeState(JewelState.JEWEL_STATIC);
		}
	}
}
