package com.game.effect;

import a.a.a_2;
import a.a.l;

//Show the experience animation
class LevelAdvanceCallback implements l {
	final HudController owner;
	private final int levelIndex;

	LevelAdvanceCallback(HudController hudController, int levelIndex) {
		owner = hudController;
		this.levelIndex = levelIndex;
	}

	@Override
	public void a(int eventType, a_2 source) {
		// The LoadCallback chains the HUD return animation to run once the experience effect
		// finishes.
		owner.popups.playExperience(levelIndex, owner.levelBadge,
				new LoadCallback(this));

	}
}
