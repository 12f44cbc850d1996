package com.lanvaren.config;

/**
 * Interpolator that holds one fixed value.
 */
public class FixedInterpolator extends Interpolator {
    /**
     * Set once in the constructor and final, so never changed afterwards.
     */
    final float value;

    public FixedInterpolator(final float value) {
        this.value = value;
    }
}
