/*
 * A pool of TimedAnimations built from the owner's "LightingAnimation" asset. Each is created only
 * when obtain finds no free animation to reuse.
 */
package com.game.effect;

import com.b.b.layout.TimedAnimation;
import com.badlogic.gdx.utils.Pool;

class LightingAnimationPool extends Pool<TimedAnimation> {

    final EffectPlayer manager;

    LightingAnimationPool(EffectPlayer manager) {
        super();
        this.manager = manager;
    }

    protected TimedAnimation create() {
        return new TimedAnimation(manager.assets.getAnimation("LightingAnimation"));
    }

    protected TimedAnimation newObject() {
        return create();
    }
}
