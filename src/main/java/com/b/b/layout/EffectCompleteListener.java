/*
 * Tween callback attached by EffectManager.startEffect. When the tween completes, it takes the
 * Effect from the tween target, reports it visible and marks it done, so the manager's next update
 * removes it.
 */
package com.b.b.layout;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

class EffectCompleteListener implements TweenCallback {

	final EffectManager owner;
	
	EffectCompleteListener(EffectManager owner){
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
