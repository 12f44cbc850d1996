package com.game.effect;

/**
 * Callbacks for the three random events.
 */
public interface RandomEventHandler {

	public void onEventA();

	public void onEventB();

	public void onEventC();

}
