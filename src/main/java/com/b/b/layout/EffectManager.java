/*
 * Keeps a static array of managers built by createManagers, each with its own effect list and its
 * own TweenManager; the static drawAll, updateAll and clearAll visit every slot in index order.
 * Callers start an effect's movement tween, add the effect, then call update each frame. update
 * advances the tweens first, so a completion callback that sets done during this tick lets the
 * same pass remove the effect, notify its callback and free it to the pool if one was set.
 */
package com.b.b.layout;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Pool;

import java.util.Iterator;
import java.util.LinkedList;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenManager;
import app.ease.Linear;

public class EffectManager {
	private Pool pool;
	private LinkedList<Effect> effects = new LinkedList<Effect>();
	private TweenManager tweenManager;
	private static EffectManager[] managers;
	private static int managerCount = 0;
	
	public static void clearAll(){
		for(int i = 0; i < managerCount; i++)
			managers[i].clear();
	}
	
	/**
	 * Replaces any earlier managers; this must run before getManager, whose array lookup needs the
	 * array to exist.
	 */
	public static void createManagers(int howMany){
		managerCount = howMany;
		managers = new EffectManager[managerCount];
		for(int i = 0; i < managerCount; i++)
			managers[i] = new EffectManager();
	}
	
	public static void drawAll(SpriteBatch batch){
		for(int i = 0; i < managerCount; i++){
			managers[i].draw(batch);
		}
	}
	
	public static void updateAll(float delta){
		for(int i = 0; i < managerCount; i++){
			managers[i].update(delta);
		}
	}
	
	/**
	 * Fills an empty slot on demand; id must be below the count given to createManagers.
	 */
	public static EffectManager getManager(int id) {
		if (managers[id] == null) {
			managers[id] = new EffectManager();
			return managers[id];
		} else
			return managers[id];
	}
	
	private EffectManager(){
		tweenManager = new TweenManager();
		// Tween keeps accessors in a global registry keyed by class, so each new manager
		// re-registers the same mapping for Effect.
		Tween.registerAccessor(Effect.class, new EffectTweenAccessor());		
	}
	
	public void startEffect(Effect effect, float x, float y, float time){
		// Tweens x and y linearly to the target over the given duration; on completion the
		// callback marks the effect done.
		effect.setPaused(true);
		Tween.to(effect, EffectTweenAccessor.POSITION_XY, time)
			.target(x, y)
			.ease(Linear.INOUT)
			.start(tweenManager)
			.setCallback(new EffectCompleteListener(this));
	}
	
	public void startEffectWith(Effect effect, float x, float y, float time, TweenEquation e){
		effect.setPaused(true);
		Tween.to(effect, EffectTweenAccessor.POSITION_XY, time)
			.target(x, y)
			.ease(e)
			.start(tweenManager)
			.setCallback(new EffectDoneListener(this));
	}
	
	public void setPool(Pool other){
		this.pool = other;
	}
	
	public EffectManager addEffect(Effect add){
		effects.add(add);
		return this;
	}
	
	public void clear(){
		// Killing the tweens drops their pending completion callbacks; cleared effects are neither
		// reported to listeners nor returned to the pool.
		effects.clear();
		tweenManager.killAll();
	}
	
	public void update(float delta){
		tweenManager.update(delta);
		if(!effects.isEmpty()){
			// The iterator's remove lets finished effects leave the list during the walk. The
			// listener runs before pool.free because reset clears the listener and the id.
			Iterator<Effect> iter = effects.iterator();
			while(iter.hasNext()){
				Effect effect = iter.next();
				if(effect.isFinished(delta)){
					iter.remove();
					if(effect.getListener() != null)
						effect.getListener().onEffectDone(effect.getEffectId());
					if(pool != null)
						pool.free(effect);
				}
			}
		}
	}
	
	public void draw(SpriteBatch spriteBatch){
		for(int i = 0; i < effects.size(); i++){
			effects.get(i).draw(spriteBatch);
		}
	}
	
}
