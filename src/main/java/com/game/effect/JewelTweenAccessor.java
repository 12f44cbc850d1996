/*
 * Lets the tween engine read and write a JewelActor's position and uniform scale, with separate
 * ids for plain, swap and fall moves.
 */
package com.game.effect;

import aurelienribon.tweenengine.TweenAccessor;

public class JewelTweenAccessor implements TweenAccessor<JewelActor> {
	/**
	 * These ids are distinct from ActorTweenAccessor's 1 and 2; HudController tweens jewels with
	 * MOVE and 8, which is not handled here.
	 */
	static public final int MOVE = 3;
	static public final int POSITION = 4;
	static public final int SCALE = 6;
	static public final int SWAP_MOVE = 7;
	static public final int FALL_MOVE = 33;

	/**
	 * Every position id reads x and y and returns 2; SCALE reads one value; unknown ids return -1.
	 */
	public int getJewelValue(JewelActor actor, int prop, float[] out) {
		int index = 1;
		switch (prop) {
			case MOVE:
			case POSITION:
			case SWAP_MOVE:
			case FALL_MOVE:
				out[0] = actor.getX();
				out[1] = actor.getY();
				index = 2;
				break;
			case SCALE:
				out[0] = actor.getScaleX();
				break;
			default:
				index = -1;
				break;
		}
		return index;
	}

	@Override
	public int getValues(JewelActor target, int prop, float[] values) {
		return getJewelValue(target, prop, values);
	}

	public void setJewelValue(JewelActor actor, int prop, float[] data) {
		switch (prop) {
			case MOVE:
				actor.setPosition(data[0], data[1]);
				break;
			case SCALE:
				// One value is applied to both axes.
				actor.setScale(data[0]);
				break;
			case SWAP_MOVE:
				// A swap tween moves the jewel only while it is in one of the two swap states;
				// otherwise its frames run without changing the position.
				if (actor.hasState(JewelState.JEWEL_WAIT_SWAP) || actor.hasState(JewelState.JEWEL_WAIT_SWAP_SECOND)) {
					actor.setPosition(data[0], data[1]);
				}
				break;
			case FALL_MOVE:
				actor.hasState(JewelState.JEWEL_WAIT_FALL);
				actor.setPosition(data[0], data[1]);
				break;
			default:
				break;
		}
	}

	@Override
	public void setValues(JewelActor target, int prop, float[] values) {
		setJewelValue(target, prop, values);
	}
}
