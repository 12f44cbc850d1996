/*
 * A pool of SpriteActors. Each wraps the "experience" sprite fetched under "Effort", and is built
 * only when obtain has none free.
 */
package com.game.effect;

import com.b.b.layout.SpriteActor;
import com.badlogic.gdx.utils.Pool;

class ExperiencePool extends Pool<SpriteActor> {

    final EffectPlayer manager;

    ExperiencePool(EffectPlayer manager) {
        super();
        this.manager = manager;
    }

    protected SpriteActor create() {
        return new SpriteActor(manager.assets.getSprite("Effort", "experience"));
    }

    protected SpriteActor newObject() {
        return create();
    }
}
