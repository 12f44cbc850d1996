/*
 * A pool of TimedAnimations built from "LightingAnimation" through getAnimationWithDuration with
 * 90.0, rather than the plain getAnimation call the lighting pool uses.
 */
package com.game.effect;

import com.b.b.layout.TimedAnimation;
import com.badlogic.gdx.utils.Pool;

class RotatedLightingPool extends Pool<TimedAnimation> {

    final EffectPlayer manager;

    RotatedLightingPool(EffectPlayer manager) {
        super();
        this.manager = manager;
    }

    protected TimedAnimation create() {
        return new TimedAnimation(manager.assets.getAnimationWithDuration("LightingAnimation", 90.0F));
    }

    protected TimedAnimation newObject() {
        return create();
    }
}
