/*
 * Draws a bar as a background sprite plus a foreground whose width and right texture edge follow
 * value out of maxValue. update ticks once per interval, lowering value by step once startDraining
 * has run, and calls the EmptyListener at zero. setBounds derives the per-unit steps from the
 * foreground's current size, so it must run while the foreground is still full, before the first
 * tick shrinks it.
 */
package com.b.b.layout;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Timed progress bar.
 * 
 */
public class ProgressBar {

    private EmptyListener listener;
    private float barHeight;
    private int maxValue = 100;
    private int value = 0;
    private int step = 1;
    private float interval = 1;
    private boolean draining = false;
    private float elapsed = 0;
    private float uvStep = 0;
    private float widthStep = 0;
    private float fullU2 = 0;
    private float baseU = 0;
    float offset = 0;
    private Sprite background;
    private Sprite foreground;
    private float fullWidth;

    public ProgressBar(Sprite background, Sprite foreground) {
        this.background = background;
        this.foreground = foreground;
        this.background.setOrigin(this.background.getWidth() / 2, this.background.getHeight() / 2);
        this.foreground.setOrigin(this.foreground.getWidth() / 2, this.foreground.getHeight() / 2 - 12);
        // Full-bar texture edges and width, the base for setMaxValue's steps.
        fullU2 = this.foreground.getU2();
        baseU = this.foreground.getU();
        fullWidth = this.foreground.getWidth();
    }

    public void startDraining() {
        draining = true;
    }

    /**
     * Changes state only once per interval of accumulated time. The value is clamped to 0 and
     * maxValue, and onEmpty fires on every later tick while it stays at zero.
     */
    public void update(float delta) {
        elapsed += delta;
        if (elapsed > interval) {
            // Reset rather than reduced, so time beyond interval is dropped: interval 1 with delta
            // 0.3 ticks on every fourth call.
            elapsed = 0;
            if (draining) {
                value -= step;
            }
            if (value >= maxValue) {
                value = maxValue;
            }
            if (value < 0) {
                value = 0;
            }

            // With maxValue 10 and value 9, the foreground is nine tenths of full width and shows
            // nine tenths of its region.
            foreground.setU2(baseU + uvStep * value);
            foreground.setSize(widthStep * value, barHeight);

            if (value <= 0) {
                if (listener != null) {
                    listener.onEmpty();
                }
            }
        }
    }

    public void setBounds(float x, float y, float hOffset, float vOffset) {
        background.setPosition(x, y);
        foreground.setPosition(x + hOffset, y + vOffset);
        fullWidth = foreground.getWidth();
        barHeight = foreground.getHeight();
        widthStep = foreground.getWidth() / maxValue;
        uvStep = (foreground.getU2() - foreground.getU()) / maxValue;
    }

    /**
     * setMaxValue zeroes value, so value is set after it: setInitialValue(30) gives a full bar of
     * 30 units.
     */
    public void setInitialValue(int value) {
        setMaxValue(value);
        this.value = value;
        maxValue = value;
    }

    public void setListener(EmptyListener listener) {
        this.listener = listener;
    }

    public void draw(Batch batch) {
        background.draw(batch);
        foreground.draw(batch);
    }

    public void setMaxValue(int value) {
        maxValue = value;
        this.value = 0;
        widthStep = fullWidth / maxValue;
        uvStep = (fullU2 - baseU) / maxValue;
    }

}
