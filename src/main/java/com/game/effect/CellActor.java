/*
 * Draws a board cell as a base sprite with an optional overlay frame chosen by stage, and keeps
 * the static jewel in the same grid cell aligned when the cell moves.
 */
package com.game.effect;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CellActor extends Actor {
	private Sprite baseSprite;
	public Sprite[] frameSprites;
	int column;
	int row;
	float posX;
	float posY;
	public static JewelActor[][] jewelGrid;

	private int stage;

	public void moveTo(float x, float y) {
		posX = x;
		posY = y;
		setPosition(x, y);
		if (jewelGrid[row][column].getState() == JewelState.JEWEL_STATIC) {
			jewelGrid[row][column].setPosition(x, y);
		}
	}

	@Override
	public void draw(Batch batch, float alpha) {
		// A negative stage draws nothing, stage 0 draws only the base, and stage n also draws
		// frameSprites[n - 1].
		if (stage >= 0) {
			baseSprite.draw(batch);
		}
		if (stage > 0) {
			frameSprites[stage - 1].draw(batch);
		}
	}

	@Override
	public void setScaleX(float value) {
		super.setScaleX(value);
		if (stage > 0) {
			frameSprites[stage - 1].setScale(value, 1.0f);
		}
	}
}
