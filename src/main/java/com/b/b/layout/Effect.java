/*
 * Base class for a pooled visual effect with a position, scale, optional tint and a completion
 * flag; subclasses supply draw. EffectManager moves effects with tweens through
 * EffectTweenAccessor. Once done is set, the manager's next update removes the effect, reports
 * effectId to its EffectCallback and returns it to the pool.
 */
package com.b.b.layout;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Pool.Poolable;

public abstract class Effect implements Poolable {
	
	protected float x;
	protected float y;
	protected float scale = 1.0f;	
	protected Color tint;
	protected EffectCallback listener;
	protected int effectId = 0;
	private boolean done;
	private boolean paused = false;
	protected float lifetime = 9999;
	private boolean visible = false;
	
	public int getEffectId(){return effectId;}
	
	public void setListener(EffectCallback listener){
		this.listener = listener;
	}

	public abstract void draw(SpriteBatch spriteBatch);
	
	/**
	 * The time argument is ignored; the result is just the done flag, which EffectManager.update
	 * polls every frame.
	 */
	public boolean isFinished(float time){return done;}
	
	public void setTint(Color tint){this.tint = tint;}
	
	public EffectCallback getListener(){return listener;}
	
	public void setScale(float scale){this.scale = scale;}
	
	/**
	 * Runs when the Pool frees the effect and restores every field except x and y to its starting
	 * value, so a reused instance carries no state from its last use.
	 */
	@Override
	public void reset(){
		paused = false;
		visible = false;
		effectId = 0;
		done = false;
		listener = null;
		lifetime = 9999;
		setScale(1.0f);
		tint = null;
	}
	
	public void onVisibilityChanged(boolean visible){
		
	}
	
	public void setDone(boolean s){
		done = s;
	}
	
	public void setPaused(boolean pause){
		paused = pause;
	}
	
	public boolean isPaused(){
		return paused;
	}
	
	public float getScale(){
		return scale;
	}
	
	public float getX(){
		return x;
	}
	
	public float getY(){
		return y;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
}
