/*
 * Holds the settings for one animated target: nullable interpolators, scale, flag and repeat
 * values, plus plain pivot, start and timing fields. create gives defaults to every nullable
 * setting except flip, reverse and tag. copyFrom overwrites the 23 nullable settings from another
 * config, nulls included. merge copies only the ones the other config has non-null, so a partial
 * config can override a full one. Setters return this for chaining, and several of them set more
 * than one interpolator at once.
 */
package com.lanvaren.config;

public class TweenConfig {

    /**
     * None of the plain fields is touched by create, copyFrom or merge; they keep Java defaults (0
     * or false) until set.
     */
    float pivotX;
    float pivotY;
    boolean started;
    float startX;
    float startY;

    public boolean isStarted() {
        return started;
    }

    /**
     * Set once by the constructor; none of the copy or merge methods change it.
     */
    private final Target source;

    int repeatMode;
    float delay;
    float duration;
    float elapsed;
    float progress;
    int repeatCount;
    /**
     * repeatCounter starts at -1 while the other counters start at 0; the methods here do not
     * change any of these timing fields.
     */
    int repeatCounter = -1;

    /**
     * A config made here has every nullable setting null, so merging it into another changes
     * nothing. create adds the defaults.
     */
    TweenConfig(final Target source) {
        this.source = source;
    }

    /**
     * Sets the x, scale and rotation interpolators together; the y, alpha and position
     * interpolators stay as they were.
     */
    public TweenConfig setInterpolator(final Interpolator interpolator) {
        this.xInterpolator = interpolator;
        this.scaleInterpolator = interpolator;
        this.rotationInterpolator = interpolator;
        return this;
    }

    /**
     * Both scales start at 0, flags at 1 (the same value setRepeatOnce writes), repeats at 1, and
     * repeatStart and repeatEnd at 0.
     */
    static TweenConfig create(final Target source) {
        final TweenConfig config = new TweenConfig(source);
        config.xInterpolator = Interpolator.DEFAULT_X;
        config.yInterpolator = Interpolator.DEFAULT_Y;
        config.scaleInterpolator = Interpolator.DEFAULT_SCALE;
        config.alphaInterpolator = Interpolator.DEFAULT_ALPHA;
        config.rotationInterpolator = Interpolator.DEFAULT_ROTATION;
        config.positionInterpolator = Interpolator.DEFAULT_POSITION;
        config.spacingLeft = Interpolator.LINEAR;
        config.spacingTop = Interpolator.LINEAR;
        config.spacingRight = Interpolator.LINEAR;
        config.spacingBottom = Interpolator.LINEAR;
        config.yOffset = Interpolator.LINEAR;
        config.xOffset = Interpolator.LINEAR;
        config.rotationOffset = Interpolator.LINEAR;
        config.alphaOffset = Interpolator.LINEAR;
        config.scaleX = 0f;
        config.scaleY = 0f;
        config.flags = 1;
        config.repeatStart = 0;
        config.repeatEnd = 0;
        config.triggered = false;
        config.repeats = 1;
        return config;
    }

    /**
     * A null in the source clears the value here. Pivots, start point, timing fields, tag and
     * source are not copied.
     */
    void copyFrom(final TweenConfig config) {
        this.xInterpolator = config.xInterpolator;
        this.yInterpolator = config.yInterpolator;
        this.scaleInterpolator = config.scaleInterpolator;
        this.alphaInterpolator = config.alphaInterpolator;
        this.rotationInterpolator = config.rotationInterpolator;
        this.positionInterpolator = config.positionInterpolator;
        this.spacingLeft = config.spacingLeft;
        this.spacingTop = config.spacingTop;
        this.spacingRight = config.spacingRight;
        this.spacingBottom = config.spacingBottom;
        this.yOffset = config.yOffset;
        this.xOffset = config.xOffset;
        this.rotationOffset = config.rotationOffset;
        this.alphaOffset = config.alphaOffset;
        this.scaleX = config.scaleX;
        this.scaleY = config.scaleY;
        this.flags = config.flags;
        this.repeatStart = config.repeatStart;
        this.repeatEnd = config.repeatEnd;
        this.triggered = config.triggered;
        this.repeats = config.repeats;
        this.flip = config.flip;
        this.reverse = config.reverse;
    }

    /**
     * A null config is a no-op, and a null setting never overwrites anything. For example, if this
     * config has flags 1 and the other has flags null and repeats 3, the result keeps flags 1 and
     * takes repeats 3.
     */
    void merge(final TweenConfig config) {
        if (config != null) {
            if (config.xInterpolator != null) {
                this.xInterpolator = config.xInterpolator;
            }
            if (config.yInterpolator != null) {
                this.yInterpolator = config.yInterpolator;
            }
            if (config.scaleInterpolator != null) {
                this.scaleInterpolator = config.scaleInterpolator;
            }
            if (config.alphaInterpolator != null) {
                this.alphaInterpolator = config.alphaInterpolator;
            }
            if (config.rotationInterpolator != null) {
                this.rotationInterpolator = config.rotationInterpolator;
            }
            if (config.positionInterpolator != null) {
                this.positionInterpolator = config.positionInterpolator;
            }
            if (config.spacingLeft != null) {
                this.spacingLeft = config.spacingLeft;
            }
            if (config.spacingTop != null) {
                this.spacingTop = config.spacingTop;
            }
            if (config.spacingRight != null) {
                this.spacingRight = config.spacingRight;
            }
            if (config.spacingBottom != null) {
                this.spacingBottom = config.spacingBottom;
            }
            if (config.yOffset != null) {
                this.yOffset = config.yOffset;
            }
            if (config.xOffset != null) {
                this.xOffset = config.xOffset;
            }
            if (config.rotationOffset != null) {
                this.rotationOffset = config.rotationOffset;
            }
            if (config.alphaOffset != null) {
                this.alphaOffset = config.alphaOffset;
            }
            if (config.scaleX != null) {
                this.scaleX = config.scaleX;
            }
            if (config.scaleY != null) {
                this.scaleY = config.scaleY;
            }
            if (config.flags != null) {
                this.flags = config.flags;
            }
            if (config.repeatStart != null) {
                this.repeatStart = config.repeatStart;
            }
            if (config.repeatEnd != null) {
                this.repeatEnd = config.repeatEnd;
            }
            if (config.triggered != null) {
                this.triggered = config.triggered;
            }
            if (config.repeats != null) {
                this.repeats = config.repeats;
            }
            if (config.flip != null) {
                this.flip = config.flip;
            }
            if (config.reverse != null) {
                this.reverse = config.reverse;
            }
        }
    }

    /**
     * The value goes into a new FixedInterpolator, which setInterpolator stores as the x, scale
     * and rotation interpolators, replacing them.
     */
    public TweenConfig setDelay(final float delay) {
        setInterpolator(new FixedInterpolator(delay));
        return this;
    }

    /**
     * Goes through setYInterpolator, so the fixed value replaces the y, alpha and position
     * interpolators.
     */
    public TweenConfig setScaleDelay(final float scaleDelay) {
        setYInterpolator(new FixedInterpolator(scaleDelay));
        return this;
    }

    /**
     * Overwrites every flag bit with 1, which also drops the 8 bit that setRepeatFlag sets.
     */
    public TweenConfig setRepeatOnce() {
        this.flags = 1;
        return this;
    }

    /**
     * The Integer parameter accepts null, which leaves repeats unset so that a later merge from
     * this config keeps the target's value.
     */
    public TweenConfig setRepeatCount(final Integer repeatCount) {
        this.repeats = repeatCount;
        return this;
    }

    /**
     * A null here means the setting is unset: merge skips it, and isTriggered treats a null
     * trigger as false.
     */
    Interpolator xInterpolator;
    Interpolator yInterpolator;
    Interpolator scaleInterpolator;
    Interpolator alphaInterpolator;
    Interpolator rotationInterpolator;
    Interpolator positionInterpolator;
    Interpolator spacingLeft;
    Interpolator spacingTop;
    Interpolator spacingRight;
    Interpolator spacingBottom;
    Interpolator yOffset;
    Interpolator xOffset;
    Interpolator rotationOffset;
    Interpolator alphaOffset;
    Float scaleX;
    Float scaleY;
    Integer flags;
    Integer repeatStart;
    Integer repeatEnd;
    Boolean triggered;
    Integer repeats;

    public TweenConfig setAlphaOffset(final float alphaOffset) {
        this.alphaOffset = new FixedInterpolator(alphaOffset);
        return this;
    }

    /**
     * Sets both ends to 1, where create leaves them at 0.
     */
    public TweenConfig setRepeatAndLoop() {
        this.repeatStart = 1;
        this.repeatEnd = 1;
        return this;
    }

    public TweenConfig setXOffset(final float xOffset) {
        this.xOffset = new FixedInterpolator(xOffset);
        return this;
    }

    public boolean isTriggered() {
        // A null triggered, as in a config made by the constructor, reads as false instead of
        // failing on unboxing.
        return triggered != null && triggered;
    }

    public float getPivotX() {
        return pivotX;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * create leaves flip and reverse null; copyFrom copies them as they are, merge copies them
     * only when non-null, and tag is copied by neither.
     */
    Boolean flip;
    Boolean reverse;
    Object tag;

    public void setPivotY(final float value) {
        pivotY = value;
    }

    /**
     * Rejects negatives but allows zero. One FixedInterpolator instance is shared by all four
     * sides, so setSpacing(4) puts the same object on left, top, right and bottom.
     */
    public TweenConfig setSpacing(final float space) {
        if (space < 0f) {
            throw new IllegalArgumentException("space cannot be < 0.");
        }
        final Interpolator lTmp = new FixedInterpolator(space);
        this.spacingLeft = lTmp;
        this.spacingTop = lTmp;
        this.spacingRight = lTmp;
        this.spacingBottom = lTmp;
        return this;
    }

    /**
     * Sets y, alpha and position together; it is the counterpart of setInterpolator for the other
     * three.
     */
    public TweenConfig setYInterpolator(final Interpolator yInterpolator) {
        this.yInterpolator = yInterpolator;
        this.alphaInterpolator = yInterpolator;
        this.positionInterpolator = yInterpolator;
        return this;
    }

    public void setPivotX(final float value) {
        pivotX = value;
    }

    /**
     * With flags null the result is 8. Otherwise the 8 bit is set and the 16 bit cleared: create's
     * 1 becomes 9, and 24 becomes 8.
     */
    public TweenConfig setRepeatFlag() {
        if (flags == null) {
            flags = 8;
        } else {
            flags = (flags | 8);
            flags = (flags & ~16);
        }
        return this;
    }

    /**
     * Replaces create's default scale of 0 on both axes.
     */
    public TweenConfig setScaleToOne() {
        this.scaleX = 1f;
        this.scaleY = 1f;
        return this;
    }

    public float getPivotY() {
        return pivotY;
    }

    public void setStartX(final float startX) {
        this.startX = startX;
    }

    public float getStartX() {
        return startX;
    }

    public void setStartY(final float startY) {
        this.startY = startY;
    }

    public float getStartY() {
        return startY;
    }
}
