/*
 * Gives pressed scene2d actors a pulse. On touch down, the target drops to 0.95, then repeats
 * forever: grow to 1.1 over 0.7 seconds and shrink back to 0.95 over 0.6. On touch up, its scale
 * returns to 1. Both handlers then defer to ClickListener so click handling still runs.
 */
package com.b.b.layout;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class PressScaleListener extends ClickListener {
    @Override
    public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
        event.getTarget().setScale(0.95f);
        event.getTarget().addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.7f), Actions.scaleTo(0.95f, 0.95f, 0.6f))));
        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
        // clearActions removes every action on the actor, not only this pulse.
        event.getTarget().clearActions();
        event.getTarget().setScale(1f);
        super.touchUp(event, x, y, pointer, button);
    }
}
