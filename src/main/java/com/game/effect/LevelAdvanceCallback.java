/*
 * On any tween event (the event type is never checked), plays the popup for the stored level index
 * on the HUD's level badge, and LoadCallback then animates the HUD back.
 */
package com.game.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

//Show the experience animation
class LevelAdvanceCallback implements TweenCallback {
	final HudController owner;
	private final int levelIndex;

	LevelAdvanceCallback(HudController hudController, int levelIndex) {
		owner = hudController;
		this.levelIndex = levelIndex;
	}

	@Override
	public void onEvent(int eventType, BaseTween<?> source) {
		owner.popups.playExperience(levelIndex, owner.levelBadge,
				new LoadCallback(this));

	}
}
