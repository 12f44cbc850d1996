/*
 * Plays pooled visual effects. The constructor stores the asset registry, then initPools builds
 * the pools and registers each layer's pool with the EffectManager instance picked by that layer's
 * number. Each play method obtains an object from a pool, positions it and adds it to that layer's
 * manager. playBomb also plays sound 15. The combo and experience numbers share one pool and are
 * started through the object that addEffect returns.
 */
package com.game.effect;

import app.ease.Bounce;
import com.b.b.layout.Alignment2;
import com.b.b.layout.AnimationDrawable;
import com.b.b.layout.AssetRegistry;
import com.b.b.layout.Effect;
import com.b.b.layout.EffectCallback;
import com.b.b.layout.NumberDisplay;
import com.b.b.layout.SpriteActor;
import com.b.b.layout.TimedAnimation;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Pool;
import com.game.screen.MainGame;

public class EffectPlayer {

	/**
	 * Each layer number is the index passed to EffectManager.getManager, so it picks which manager
	 * receives that kind of effect.
	 */
	private int blastLayer = 0;
	private int bombLayer = 1;
	private int effectLayer = 2;
	private int lightingLayer = 3;
	private int laserLayer = 4;
	private int experienceLayer = 5;

	private Pool<TimedAnimation> hitPool;
	private Pool<TimedAnimation> bombPool;
	private Pool<SpriteActor> experiencePool;
	private Pool<AnimationDrawable> laserPool;
	private Pool<TimedAnimation> lightingPool;
	private Pool<TimedAnimation> rotatedLightingPool;
	private Pool<NumberDisplay> comboPool;

	AssetRegistry assets;

	public EffectPlayer(AssetRegistry assets) {
		this.assets = assets;
		initPools();
	}

	/**
	 * Calling this again builds fresh pools and registers them in place of the earlier ones.
	 */
	public void initPools() {
		hitPool = new BlastAnimationPool(this);
		bombPool = new BombAnimationPool(this);
		lightingPool = new LightingAnimationPool(this);
		rotatedLightingPool = new RotatedLightingPool(this);
		comboPool = new ComboPool(this);
		laserPool = new LaserAnimationPool(this);
		experiencePool = new ExperiencePool(this);
		com.b.b.layout.EffectManager.getManager(blastLayer).setPool(hitPool);
		com.b.b.layout.EffectManager.getManager(effectLayer).setPool(comboPool);
		com.b.b.layout.EffectManager.getManager(bombLayer).setPool(bombPool);
		com.b.b.layout.EffectManager.getManager(lightingLayer).setPool(
				lightingPool);
		com.b.b.layout.EffectManager.getManager(laserLayer).setPool(
				laserPool);
		com.b.b.layout.EffectManager.getManager(experienceLayer).setPool(
				experiencePool);
	}

	public void playBomb(float x, float y) {
		// obtain hands back a freed animation if the pool has one, otherwise a new one built by
		// the pool's newObject.
		final Effect effect = bombPool.obtain();
		effect.setPosition(x, y);
		com.b.b.layout.EffectManager.getManager(bombLayer).addEffect(effect);
		MainGame.soundManager.playSound(15);
	}

	public void playBlast(float x, float y, Color color) {
		final Effect effect = hitPool.obtain();
		effect.setPosition(x, y);
		com.b.b.layout.EffectManager.getManager(blastLayer).addEffect(effect);
	}

	public void playCombo(int number, Color color, float x, float y) {
		final NumberDisplay effect = comboPool.obtain();
		effect.setPosition(x, y);
		effect.setValue(number, false);
		effect.setTint(new Color(0.9607843f, 0.7372549f, 0.007843138f, 1.0f));
		// The chained start call is given x, y + 20 and 0.8, so a combo placed at y = 300 is
		// started with 320.
		com.b.b.layout.EffectManager.getManager(effectLayer).addEffect(effect).
				startEffect(effect, x, y+20, 0.8f);
	}
	
	/**
	 * Shares the combo pool but fixes the position at (240, 900), attaches the given
	 * EffectCallback, places the indicator sprite with LEFT alignment, and starts with Bounce.OUT
	 * easing.
	 */
	public void playExperience(int exp, Sprite indicator, EffectCallback listener) {
		final NumberDisplay effect = comboPool.obtain();
		effect.setPosition(240, 900);
		effect.setListener(listener);
		effect.setValue(exp, false);
		effect.setIndicator(indicator, Alignment2.LEFT);
		// A display recycled from playCombo still carries that method's tint, so white is set
		// explicitly here.
		effect.setTint(Color.WHITE);
		com.b.b.layout.EffectManager.getManager(effectLayer).addEffect(effect).
				startEffectWith(effect, 200, 400, 1f, Bounce.OUT);
	}
}
