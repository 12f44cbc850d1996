/*
 * A pool of AnimationDrawables built from the owner's "LaserAnimation" asset. Each is created only
 * when obtain finds no free drawable to reuse.
 */
package com.game.effect;

import com.b.b.layout.AnimationDrawable;
import com.badlogic.gdx.utils.Pool;

class LaserAnimationPool extends Pool<AnimationDrawable> {

    final EffectPlayer manager;

    LaserAnimationPool(EffectPlayer manager) {
        super();
        this.manager = manager;
    }

    protected AnimationDrawable create() {
        return new AnimationDrawable(manager.assets.getAnimation("LaserAnimation"));
    }

    protected AnimationDrawable newObject() {
        return create();
    }
}
