/*
 * A libGDX pool of TimedAnimations. When obtain finds no free object, newObject builds one from
 * the "BombAnimation" asset of the owning EffectPlayer's registry, which is read at creation time.
 */
package com.game.effect;

import com.b.b.layout.TimedAnimation;
import com.badlogic.gdx.utils.Pool;

class BombAnimationPool extends Pool<TimedAnimation> {

    final EffectPlayer manager;

    BombAnimationPool(EffectPlayer manager) {
        super();
        this.manager = manager;
    }

    protected TimedAnimation create() {
        return new TimedAnimation(manager.assets.getAnimation("BombAnimation"));
    }

    protected TimedAnimation newObject() {
        return create();
    }
}
