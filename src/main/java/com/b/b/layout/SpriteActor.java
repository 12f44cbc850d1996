/*
 * Wraps one sprite as an effect: each draw passes the sprite and the effect's position to
 * SpriteUtils.centerSprite, then draws it.
 */
package com.b.b.layout;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SpriteActor extends Effect {
    protected Sprite sprite;

    public SpriteActor(Sprite spr) {
        this.sprite = spr;
    }

    @Override
    public void draw(SpriteBatch batch) {
        SpriteUtils.centerSprite(this.sprite, getX(), getY());
        this.sprite.draw(batch);
    }

    @Override
    public void reset() {
        super.reset();
    }
}
