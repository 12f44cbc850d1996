/*
 * A libGDX pool of TimedAnimations. When obtain finds no free object, newObject builds one from
 * the "BlastAnimation" asset of the owning EffectPlayer's registry, which is read at creation
 * time.
 */
package com.game.effect;

import com.b.b.layout.TimedAnimation;
import com.badlogic.gdx.utils.Pool;

class BlastAnimationPool extends Pool<TimedAnimation> {

    final EffectPlayer manager;

    BlastAnimationPool(EffectPlayer manager) {
        super();
        this.manager = manager;
    }

    protected TimedAnimation create() {
        return new TimedAnimation(manager.assets.getAnimation("BlastAnimation"));
    }

    protected TimedAnimation newObject() {
        return create();
    }
}
