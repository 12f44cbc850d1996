/*
 * An effect callback that, for whatever id finishes, asks the HUD to animate its return.
 */
package com.game.effect;

import com.b.b.layout.EffectCallback;

class ScreenListener implements EffectCallback {
	final HudController hud;

	ScreenListener(HudController hud) {
		this.hud = hud;
	}

	public void onEffectDone(int id) {
		this.hud.animateReturn();
	}
}
