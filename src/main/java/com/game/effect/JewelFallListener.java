/*
 * Ends a jewel's fall tween on COMPLETE. It clears the jewel's moved flag and fires its callback.
 * It then moves the jewel from JEWEL_WAIT_FALLING to JEWEL_STATIC, and logs any other state
 * instead of changing it.
 */
package com.game.effect;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.Gdx;

class JewelFallListener implements TweenCallback {
	final HudController hud;

	JewelFallListener(HudController hud) {
		this.hud = hud;
	}

	/**
	 * Only COMPLETE is handled; the source must be a Tween whose target is a JewelActor.
	 */
	public void onEvent(int eventType, BaseTween<?> source) {
		if (eventType == TweenCallback.COMPLETE) {
			JewelActor jewel = (JewelActor) ((Tween) source)
					.getTarget();
			jewel.moved = false;
			// fireCallback runs before changeState, so whatever it reads still finds the state the
			// fall left behind.
			jewel.fireCallback();
			if (jewel.getState() == JewelState.JEWEL_WAIT_FALLING) {
				jewel.changeState(JewelState.JEWEL_STATIC);

			} else {
				Gdx.app.log("test",
						"fall error!  " + jewel.getState().toString());
			}
		}
	}
}
