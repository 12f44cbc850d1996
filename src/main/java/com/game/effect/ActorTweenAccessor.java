/*
 * Lets the tween engine animate a CellActor's horizontal scale and position, reading current
 * values into the engine's array and writing the interpolated ones back.
 */
package com.game.effect;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween accessor for Actor properties
 */
public class ActorTweenAccessor implements TweenAccessor<CellActor> {
	static public final int SCALE_X = 1;
	static public final int MOVE = 2;

	/**
	 * Returns how many floats were written: 1 for SCALE_X, 2 for MOVE, and -1 for any other id.
	 */
	public int readValue(CellActor actor, int property, float[] target) {
		int result = 1;
		switch (property) {
			case SCALE_X:
				target[0] = actor.getScaleX();
				break;
			case MOVE:
				target[0] = actor.getX();
				target[1] = actor.getY();
				result = 2;
				break;
			default:
				result = -1;
				break;
		}
		return result;
	}

	@Override
	public int getValues(CellActor target, int property, float[] values) {
		return readValue(target, property, values);
	}

	public void writeValue(CellActor actor, int property, float[] source) {
		switch (property) {
			case SCALE_X:
				actor.setScaleX(source[0]);
				break;
			case MOVE:
				// MOVE goes through moveTo, so a static jewel in the same grid cell follows the
				// cell.
				actor.moveTo(source[0], source[1]);
				break;
			default:
				break;
		}
	}

	@Override
	public void setValues(CellActor target, int property, float[] values) {
		writeValue(target, property, values);
	}
}
