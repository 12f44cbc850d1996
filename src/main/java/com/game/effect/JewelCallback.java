/*
 * Completion hook that fireCallback runs once, at row zero.
 */
package com.game.effect;

public abstract interface JewelCallback {
	void onComplete();
}
