/*
 * Tween callback for any event type. It casts the tween's user data to a list of jewels, resets
 * each one on the HUD's board, marks hidden or folded jewels JEWEL_COMBINE and logs the rest. It
 * then empties the list and starts falling when the board reports a JEWEL_COMBINE match.
 */
package com.game.effect;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Iterator;

class CombineListener implements TweenCallback {
	final HudController hud;

	CombineListener(HudController hud) {
		this.hud = hud;
	}

	public void onEvent(int eventType, BaseTween<?> source) {
		ArrayList<JewelActor> arrayList;
		if (!(arrayList = (ArrayList<JewelActor>) source.getUserData()).isEmpty()) {
			Iterator<JewelActor> iterator = arrayList.iterator();
			while (iterator.hasNext()) {
				final JewelActor jewel = iterator
						.next();
				this.hud.board.resetJewel(jewel);
				if (!jewel.isHiddenOrFolded()) {
					Gdx.app.log("test", "happen changed!  " + jewel.getState().toString());
				} else {
					jewel.setState(JewelState.JEWEL_COMBINE);
				}
			}
			// The list is cleared in place, so a later event on the same tween finds it empty and
			// skips all work.
			arrayList.clear();
			if (this.hud.board.hasMatch(-1, JewelState.JEWEL_COMBINE)) {
				this.hud.animateFalling(true);
			}
		}
	}
}
