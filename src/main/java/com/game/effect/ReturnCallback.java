package com.game.effect;

import a.a.a_2;
import a.a.l;

// Flags the HUD as pending and locks board input.
class ReturnCallback implements l {
	final HudController owner;

	ReturnCallback(HudController hudController) {
		owner = hudController;
	}

	@Override
	public void a(int eventType, a_2 source) {
		owner.pending = true;
		owner.board.lockInput();

	}
}
