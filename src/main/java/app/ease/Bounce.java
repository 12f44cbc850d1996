package app.ease;

import aurelienribon.tweenengine.TweenEquation;

/**
 * Bounce easing.
 */
public abstract class Bounce extends TweenEquation {
    /**
     * Easing equation.
     */
    public final static Bounce OUT = new BounceOut();
}
