/*
 * Accumulates frame delta, and once it exceeds maxInterval, resets to 0 and draws a number in [0,
 * 1). By band, 0.10–0.18 calls spawnAroundMagic, 0.50–0.57 spawnRowMagic and 0.80–0.95
 * spawnIceMagic; other values spawn nothing.
 */
package com.game.effect;

public class RandomEventTimer {

	/**
	 * Starting below zero delays the first roll: with delta 1 per call, elapsed goes 0, 1, 2, 3,
	 * and only the fourth call exceeds 2.
	 */
	private float elapsed = -1f;

	private float maxInterval = 2.0f;
	private float chanceHigh = 0.8f;
	private float chanceMax = 0.95f;
	private float chanceMidHigh = 0.50f;
	private float chanceMid = 0.57f;
	private float chanceMidLow = 0.18f;
	private float chanceLow = 0.10f;

	private RandomEventHandler handler;

	public RandomEventTimer(RandomEventHandler handler) {
		this.handler = handler;
	}

	public void update(float delta) {
		elapsed += delta;
		if (elapsed > maxInterval) {
			elapsed = 0;
			final float rand = (float) Math.random();
			// Random events
			if (rand >= chanceLow && rand <= chanceMidLow) {
				handler.spawnAroundMagic();
			} else if (rand >= chanceMidHigh && rand <= chanceMid) {
				handler.spawnRowMagic();
			} else if (rand >= chanceHigh && rand <= chanceMax) {
				handler.spawnIceMagic();
			}
		}
	}

}
