/*
 * On any tween event, asks the HUD's board for a JEWEL_COMBINE_SUSPEND match with -1, and starts
 * falling with false when one is found.
 */
package com.game.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

class CombineSuspendListener implements TweenCallback {
	final HudController hud;

	CombineSuspendListener(HudController hud) {
		this.hud = hud;
	}

	public void onEvent(int eventType, BaseTween<?> source) {
		if (hud.board.hasMatch(-1,
				JewelState.JEWEL_COMBINE_SUSPEND)) {
			this.hud.animateFalling(false);
		}
	}
}
