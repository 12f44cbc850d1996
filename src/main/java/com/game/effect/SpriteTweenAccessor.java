/*
 * Lets the tween engine read and write sprite properties by tween type: 1 and 6 scale, 2 y, 3
 * centre, 4 position plus uniform scale, and 5 alpha. getValues fills the array and returns how
 * many slots it used. setValues reads the same layout back.
 */
package com.game.effect;

import aurelienribon.tweenengine.TweenAccessor;
import com.b.b.layout.SpriteUtils;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteTweenAccessor implements TweenAccessor<Sprite> {

	public int getValues(final Sprite target, final int tweenType,
			final float[] returnValues) {
		// Most types report one value; types 3 and 4 change this to 2 and 3.
		int returnVal = 1;
		switch (tweenType) {
		case 6: {
			returnValues[0] = target.getScaleX();
			break;
		}
		case 3: {
			// Reports the centre, so a sprite at x 10 with width 40 gives 30.
			returnValues[0] = target.getX() + target.getWidth() / 2.0f;
			returnValues[1] = target.getY() + target.getHeight() / 2.0f;
			returnVal = 2;
			break;
		}
		case 1: {
			returnValues[0] = target.getScaleX();
			break;
		}
		case 4: {
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			// Position and scale, as in the layout editor's accessor.
			returnValues[2] = target.getScaleX();
			returnVal = 3;
			break;
		}
		case 5: {
			returnValues[0] = target.getColor().a;
			break;
		}
		case 2: {
			returnValues[0] = target.getY();
			break;
		}
		default: {
			returnVal = -1;
			// Unknown types still report the x scale
			returnValues[0] = target.getScaleX();
			break;
		}
		}
		return returnVal;
	}

	public void setValues(final Sprite target, final int tweenType,
			final float[] newValues) {
		// Types outside 1 to 6 match no case and leave the sprite unchanged.
		switch (tweenType) {
		case 6: {
			target.setScale(newValues[0]);
			break;
		}
		case 2: {
			target.setY(newValues[0]);
			break;
		}
		case 4: {
			target.setPosition(newValues[0], newValues[1]);
			target.setScale(newValues[2]);
			break;
		}
		case 3: {
			SpriteUtils.centerSprite(target, newValues[0], newValues[1]);
			break;
		}
		case 1: {
			// Type 1 scales only x and resets the y scale to 1, whereas type 6 scales both axes.
			target.setScale(newValues[0], 1.0f);
			break;
		}
		case 5: {
			// The color from getColor is changed and then passed back through setColor, so the
			// sprite applies the new alpha.
			final Color color = target.getColor();
			color.a = newValues[0];
			target.setColor(color);
			break;
		}
		}
	}

}
