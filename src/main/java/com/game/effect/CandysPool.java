/*
 * A pool of sprites fetched from the asset registry under "Screen". The name is "candys" followed
 * by the constructor's index, so index 3 requests "candys3" whenever obtain finds none free.
 */
package com.game.effect;

import com.b.b.layout.AssetRegistry;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Pool;

public class CandysPool extends Pool<Sprite> {

	private int index = 0;
	private AssetRegistry assets;

	public CandysPool(int index, AssetRegistry assets) {
		this.index = index;
		this.assets = assets;
	}

	protected Sprite createSprite() {
		return this.assets.getSprite("Screen", "candys" + this.index);
	}

	protected Sprite newObject() {
		return createSprite();
	}

}
