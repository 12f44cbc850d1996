package com.game.effect;

import a.a.a_2;
import a.a.h;
import a.a.l;

// On event type 8, switch the tweened jewel to its static state.
class LayoutCallback implements l {
	final HudController owner;

	LayoutCallback(HudController hudController) {
		owner = hudController;
	}

	@Override
	public void a(int eventType, a_2 source) {
		// Other event types are ignored. The casts fail with ClassCastException unless the source
		// is an h whose p() is a JewelActor.
		if (eventType == 8) {
			((JewelActor) ((h) source).p())
					.changeState(JewelState.JEWEL_STATIC);
		}
	}
}
