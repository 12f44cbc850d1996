/*
 * Plays a sprite Animation as an Effect: isFinished advances stateTime and draw shows the frame
 * for that time, tinted and centred, looping only while paused. Unpaused, it ends when the
 * animation ends and tells the listener on each such call; paused, it ends once stateTime passes
 * lifetime.
 */
package com.b.b.layout;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Animation ticker.
 * 
 */
public class TimedAnimation extends Effect {

    protected float stateTime = 0;
    protected Animation<Sprite> animation;

    public TimedAnimation(Animation<Sprite> animation) {
        this.animation = animation;
    }

    @Override
    public void draw(SpriteBatch batch) {
        Sprite sprite = animation.getKeyFrame(stateTime, isPaused());
        if (tint != null) {
            sprite.setColor(tint);
        }
        SpriteUtils.centerSprite(sprite, getX(), getY());
        sprite.draw(batch);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (isVisible) {
            stateTime = 99999;
            setPaused(false);
        }
    }

    @Override
    public boolean isFinished(float delta) {
        // Time also advances while paused, and counts against lifetime.
        stateTime += delta;

        if (!isPaused()) {
            boolean finished = animation.isAnimationFinished(stateTime);
            if (finished && getListener() != null) {
                getListener().onEffectDone(getEffectId());
            }
            return finished;
        } else {
            if (stateTime > lifetime) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Restarts from the first frame.
        stateTime = 0;
    }
}
