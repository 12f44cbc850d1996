/*
 * Three spawn callbacks; RandomEventTimer calls at most one of them per roll.
 */
package com.game.effect;

public interface RandomEventHandler {

	public void spawnAroundMagic();

	public void spawnIceMagic();

	public void spawnRowMagic();

}
