package app.ease;

import aurelienribon.tweenengine.TweenEquation;

/**
 * Linear interpolation.
 */
public abstract class Linear extends TweenEquation {
    /**
     * Easing equation.
     */
    public final static Linear INOUT = new LinearInOut();
}
