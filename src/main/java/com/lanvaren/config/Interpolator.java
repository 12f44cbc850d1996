package com.lanvaren.config;

/**
 * Per-channel interpolation setting of a TweenConfig; the constants are the defaults create() fills
 * in.
 */
public class Interpolator {
    /**
     * Each constant is its own instance, and the class defines no equals, so compare them by
     * identity.
     */
    public static final Interpolator DEFAULT_X = new Interpolator();
    public static final Interpolator DEFAULT_Y = new Interpolator();
    public static final Interpolator DEFAULT_SCALE = new Interpolator();
    public static final Interpolator DEFAULT_ALPHA = new Interpolator();
    public static final Interpolator DEFAULT_ROTATION = new Interpolator();
    public static final Interpolator DEFAULT_POSITION = new Interpolator();
    public static final Interpolator LINEAR = new Interpolator();
}
