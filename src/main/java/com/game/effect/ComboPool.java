/*
 * A pool of number displays. Each new one is the registry's "Combo1" sprite font, fetched only
 * when obtain finds no free display.
 */
package com.game.effect;

import com.b.b.layout.NumberDisplay;
import com.badlogic.gdx.utils.Pool;

class ComboPool extends Pool<NumberDisplay> {

    final EffectPlayer manager;

    ComboPool(EffectPlayer manager) {
        super();
        this.manager = manager;
    }

    protected NumberDisplay create() {
        return manager.assets.getSpriteFont("Combo1");
    }

    protected NumberDisplay newObject() {
        return create();
    }
}
