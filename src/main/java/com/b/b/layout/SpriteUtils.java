/*
 * Static helpers that parse an object's string form as a float or an int, and that position a
 * sprite so its centre, or just its horizontal centre, lands on a given point.
 */
package com.b.b.layout;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteUtils {
	
	public static float toFloat(Object a){
		// Throws NumberFormatException for text that is not a number, and NullPointerException for
		// null.
		return Float.parseFloat(a.toString());
	}
	
	public static int toInt(Object a){
		return Integer.parseInt(a.toString());
	}	
	
	public static void centerSprite(Sprite sprite, float x, float y){
		// Example: a 40 by 20 sprite centred on 100,50 is placed at 80,40.
		sprite.setPosition(x - sprite.getWidth() / 2, y - sprite.getHeight() / 2);
	}

	public static void centerSpriteHorizontally(Sprite s, float x, float y){
		s.setPosition(x-s.getWidth()/2, y);
	}
}
