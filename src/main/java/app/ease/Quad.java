package app.ease;

import aurelienribon.tweenengine.TweenEquation;

/**
 * Easing equation.
 */
public abstract class Quad extends TweenEquation {
    /**
     * Easing equation.
     */
    public final static Quad IN = new QuadIn();
    /**
     * Easing equation.
     */
    public final static Quad OUT = new QuadOut();
    /**
     * Easing equation.
     */
    public final static Quad INOUT = new QuadInOut();
}
