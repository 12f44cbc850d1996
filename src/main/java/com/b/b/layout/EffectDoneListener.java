/*
 * Same completion handling as EffectCompleteListener, but attached by
 * EffectManager.startEffectWith. On COMPLETE, the tweened Effect is reported visible and marked
 * done.
 */
package com.b.b.layout;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

class EffectDoneListener implements TweenCallback {
	final EffectManager owner;
	
	EffectDoneListener(EffectManager owner){
		this.owner = owner;
	}
	
	@Override
	public void onEvent(int type, BaseTween<?> source) {
		if(type == TweenCallback.COMPLETE){
			Effect effect = ((Effect)((Tween)source).getTarget());
			effect.onVisibilityChanged(true);
			effect.setDone(true);
		}
	}	
}
