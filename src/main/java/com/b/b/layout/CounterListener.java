/*
 * Callback that AnimatedCounter invokes after each intermediate step of animateTo.
 */
package com.b.b.layout;

public interface CounterListener {
	public void onStep();
}
