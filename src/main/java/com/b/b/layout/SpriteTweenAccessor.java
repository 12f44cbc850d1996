/*
 * Bridges SelectableSprite to the Tween engine for four tween types: x alone, y alone, x and y, or
 * x, y and scale. getValues reports the current values and returns their count, 1, 1, 2 or 3, and
 * setValues applies new ones in the same order.
 */
package com.b.b.layout;

import aurelienribon.tweenengine.TweenAccessor;

public class SpriteTweenAccessor implements TweenAccessor<SelectableSprite> {

	public static final int POSITION_X = 1;
	public static final int POSITION_Y = 2;
	public static final int POSITION_XY = 3;
	public static final int POSITION_XY_SCALE = 4;

	@Override
	public int getValues(SelectableSprite target, int tweenType, float[] returnValues) {
		int returnVal = 1;
		switch(tweenType){
			case POSITION_X: 
				returnValues[0] = target.getX();
				break;
			case POSITION_Y:
				returnValues[0] = target.getY();
				break;
			case POSITION_XY:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				returnVal = 2;
				break;
			case POSITION_XY_SCALE:
				returnValues[0] = target.getX();
				returnValues[1] = target.getY();
				// Only scaleX is read, while setValues writes the single value to both axes
				// through setScale, so this tween treats scale as uniform.
				returnValues[2] = target.getScaleX();
				returnVal = 3;
				break;
			default:
				// Unknown types return -1, and setValues ignores them.
				returnVal = -1;
				break;
		}
		return returnVal;
	}

	@Override
	public void setValues(SelectableSprite target, int tweenType, float[] newValues) {
		switch(tweenType){
			case POSITION_X: 
				target.setX(newValues[0]);
				break;
			case POSITION_Y:
				target.setY(newValues[0]);
				break;
			case POSITION_XY:
				target.setX(newValues[0]);
				target.setY(newValues[1]);
				break;
			case POSITION_XY_SCALE:
				target.setX(newValues[0]);
				target.setY(newValues[1]);
				target.setScale(newValues[2]);
				break;
		}
	}

}
