/*
 * Drawable that shows one of two sprites, chosen by a pressed flag, and reports the current
 * sprite's size as its minimum size. draw stretches the current sprite to the bounds it is given
 * and tints it by the batch color.
 */
package com.game.app.core.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public class SwitchableSpriteDrawable extends BaseDrawable {

	private boolean pressed;
	private Sprite normalSprite;
	private Sprite pressedSprite;
	private Sprite currentSprite;

	/**
	 * This constructor sets no sprite, so setSprite must run before draw.
	 */
	public SwitchableSpriteDrawable() {
		this.pressed = false;
	}

	public SwitchableSpriteDrawable(Sprite up, Sprite down) {
		this.pressed = false;
		this.normalSprite = up;
		this.pressedSprite = down;
		this.setSprite(normalSprite);
	}

	/**
	 * Minimum width and height follow the sprite now shown, so a layout can change size when the
	 * pressed state switches.
	 */
	public void setSprite(Sprite sprite) {
		currentSprite = sprite;
		setMinWidth(sprite.getWidth());
		setMinHeight(sprite.getHeight());
	}

	/**
	 * setPressed works only once both sprites are set, because setSprite reads the size of the
	 * sprite it is given.
	 */
	public void setPressed(boolean pressed) {
		this.pressed = pressed;
		if (this.pressed)
			this.setSprite(this.pressedSprite);
		else
			this.setSprite(this.normalSprite);
	}

	public boolean isPressed() {
		return pressed;
	}

	@Override
	public void draw(Batch batch, float x, float y, float width, float height) {
		currentSprite.setBounds(x, y, width, height);
		Color color = currentSprite.getColor();
		// Multiplying by the batch color lets a parent's tint and alpha reach the sprite; for
		// example, a white sprite drawn under a batch alpha of 0.5 comes out at alpha 0.5.
		currentSprite.setColor(new Color(color).mul(batch.getColor()));
		currentSprite.draw(batch);
		currentSprite.setColor(color);
	}
}
