/*
 * Pairs a scene2d actor with a public, mutable delay in ticks. The run method has an empty body.
 */
package com.game.effect;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorTask implements Runnable {

	private Actor actor;
	public int delayTicks;

	public ActorTask(Actor actor, int delayTicks) {
		this.actor = actor;
		this.delayTicks = delayTicks;
	}

	public void run() {
	}

	public Actor getActor() {
		return actor;
	}

}
