/*
 * Draws the frame for the current state time like its parent, but places it with
 * SpriteUtils.centerSpriteHorizontally instead of centerSprite and skips the parent's tint; frames
 * loop only while paused.
 */
package com.b.b.layout;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Animation's Sprite handler.
 * 
 */
public class AnimationDrawable extends TimedAnimation {

    public AnimationDrawable(Animation<Sprite> animation) {
        super(animation);
    }

    @Override
    public void draw(SpriteBatch batch) {
        Sprite sprite = animation.getKeyFrame(stateTime, isPaused());
        SpriteUtils.centerSpriteHorizontally(sprite, getX(), getY());
        sprite.draw(batch);
    }
}
