/*
 * Receives the id of an effect once EffectManager removes it as finished.
 */
package com.b.b.layout;

public interface  EffectCallback {
	public void onEffectDone(int effectId);
}
