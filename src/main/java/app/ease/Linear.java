package app.ease;

import tween.engine.TweenEquation;

/**
 * Linear interpolation.
 */
public abstract class Linear extends TweenEquation {
    /**
     * Easing equation.
     */
    public final static Linear INOUT = new LinearInOut();
}
