/*
 * Lets the Tween engine read and write an Effect's position or scale. getValues fills the array
 * and returns how many values the type uses, 2 for POSITION_XY and 1 for SCALE; setValues writes
 * them back through setPosition or setScale.
 */
package com.b.b.layout;

import aurelienribon.tweenengine.TweenAccessor;

public class EffectTweenAccessor implements TweenAccessor<Effect> {

	public static final int POSITION_XY = 1;
	public static final int SCALE = 2;

	@Override
	public int getValues(Effect target, int tweenType, float[] returnValues) {
		int returnVal = 1;
		switch(tweenType){
			case POSITION_XY: 
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				returnVal = 2;
				break;
			case SCALE:
				returnValues[0] = target.getScale();
				break;
			default:
				// Unknown types return -1, and setValues leaves the target unchanged for them.
				returnVal = -1;
				break;
		}
		return returnVal;
	}

	@Override
	public void setValues(Effect target, int tweenType, float[] newValues) {
		switch(tweenType){
			case POSITION_XY:
				target.setPosition(newValues[0], newValues[1]);
				break;
			case SCALE:
				target.setScale(newValues[0]);
				break;
		}
	}

}
