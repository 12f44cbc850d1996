/*
 * Renders an integer with digit sprites cut from one strip texture, optionally beside an indicator
 * sprite. setValue and setDisplayValue store the value and feed an AnimatedCounter; draw reads
 * that counter's text, not the stored int. draw picks a placement from align and hands the text to
 * drawDigits, drawDigitsVertical or drawDigitsCentered, which skip any character that is not 0 to
 * 9. LEFT, V_SHOW_LEFT, LEFT_RIGHT and TOP_BOTTOM read the indicator whenever hasIndicator is
 * true, so a sprite must be given through setIndicator before they draw.
 */
package com.b.b.layout;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class NumberDisplay extends Effect {
    protected Sprite[] digits;
    protected Alignment2 align;
    protected Sprite indicator;
    protected AnimatedCounter text;
    private boolean active;
    private boolean hasIndicator;
    protected boolean showText;
    private int value;
    private float width;

    /**
     * Digits sit side by side in the strip from offset digitsRegions, each as wide as its
     * digitsWidths entry, so digitsWidths needs ten entries; with offset 5 and widths 10 and 8,
     * digit 0 spans 5 to 15 and digit 1 spans 15 to 23.
     */
    public NumberDisplay(TextureRegion digitsSprites, int[] digitsWidths, int digitHeight, int digitsRegions) {
        this.digits = new Sprite[10];
        this.value = 0;
        this.width = 0.0f;
        this.active = false;
        this.align = Alignment2.LEFT;
        this.hasIndicator = false;
        this.text = new AnimatedCounter("");
        this.showText = true;
        int offsetX = 0;
        for (int i = 0; i < 10; i++) {
            this.digits[i] = new Sprite(digitsSprites, offsetX + digitsRegions, 0, digitsWidths[i], digitHeight);
            offsetX += digitsWidths[i];
        }
    }

    public TextureRegion getDigitRegion(int digit) {
        return this.digits[digit];
    }

    /**
     * Only the ten digit regions come from instance; value, layout, indicator, text and flags
     * start at the same defaults as the other constructor.
     */
    public NumberDisplay(NumberDisplay instance) {
        this.digits = new Sprite[10];
        this.value = 0;
        this.width = 0.0f;
        this.active = false;
        this.align = Alignment2.LEFT;
        this.hasIndicator = false;
        this.text = new AnimatedCounter("");
        this.showText = true;
        for (int i = 0; i < 10; i++) {
            this.digits[i] = new Sprite(instance.getDigitRegion(i));
        }
    }

    public void setLayout(float width, Alignment2 align) {
        this.width = width;
        this.align = align;
    }

    /**
     * When animated, only pulsing is switched on and the counter text is left as it is; otherwise
     * the text is set straight to value. The stored value changes either way.
     */
    public void setValue(int value, boolean animated) {
        this.value = value;
        this.text.setPulsing(animated);
        if (!animated) {
            this.text.setValue(value);
        }
    }

    @Override
    public void setTint(Color color) {
        for (int i = 0; i < 10; i++) {
            this.digits[i].setColor(color);
        }
        if (this.hasIndicator && this.indicator != null) {
            this.indicator.setColor(color);
        }
    }

    /**
     * Also turns on hasIndicator and replaces the align given to setLayout, so whichever call
     * comes last decides the layout.
     */
    public void setIndicator(Sprite s, Alignment2 align) {
        this.indicator = s;
        showIndicator();
        this.align = align;
    }

    @Override
    public void draw(SpriteBatch batch) {
        float add;
        float add2 = 0.0f;
        if (this.align == null) {
            return;
        }
        switch (this.align) {
            // Digits start 2 units right of the indicator and are raised by half the height
            // difference; an indicator 20 by 30 with digits 16 tall gives add 22 and add2 7.
            case LEFT:
                if (this.hasIndicator) {
                    this.indicator.setPosition(this.x, this.y);
                    this.indicator.draw(batch);
                    add = 2.0f + (this.indicator.getWidth() + 0.0f);
                    add2 = (this.indicator.getHeight() - this.digits[0].getHeight()) / 2.0f;
                } else {
                    add = 0.0f;
                }
                if (this.showText) {
                    drawDigits(batch, this.text.getText(), this.x + add, this.y + add2);
                    return;
                }
                return;
            // The digit column starts digit 0's width plus 2 below y, under the indicator's left
            // edge.
            case V_SHOW_LEFT:
                if (this.hasIndicator) {
                    this.indicator.setPosition(this.x, this.y);
                    this.indicator.draw(batch);
                }
                if (this.showText) {
                    drawDigitsVertical(batch, this.text.getText(), this.x, (this.y - this.digits[0].getWidth()) - 2.0f);
                    return;
                }
                return;
            // Digits are drawn here even when showText is false; with width 100, three characters
            // and digit 0 12 wide, the row starts at x plus 64.
            case LEFT_RIGHT:
                if (this.hasIndicator) {
                    this.indicator.setPosition(this.x, this.y);
                    this.indicator.draw(batch);
                    add2 = this.indicator.getWidth();
                }
                // The number is right-aligned within width using the width of digit 0 for every
                // character, and centred vertically against the indicator when one is shown.
                drawDigits(batch, this.text.getText(), this.x + (this.width - (this.text.getText().length() * this.digits[0].getWidth())), this.y + (this.hasIndicator ? (this.indicator.getHeight() - this.digits[0].getHeight()) / 2.0f : 0.0f));
                return;
            // Centres the row in width, ignoring the indicator and showText: width 100 and three
            // 12-wide characters start at x plus 32.
            case CENTER:
                drawDigits(batch, this.text.getText(), this.x + ((this.width - (this.text.getText().length() * this.digits[0].getWidth())) / 2.0f), this.y + 0.0f);
                return;
            case TOP_BOTTOM:
                float add3 = 0.0f;
                if (this.showText) {
                    drawDigitsCentered(batch, this.text.getText(), this.x, this.y);
                    add3 = 2.0f;
                }
                // The indicator goes below the point, 2 units lower when digits are drawn.
                if (this.hasIndicator) {
                    this.indicator.setPosition(this.x - (this.indicator.getWidth() / 2.0f), (this.y - add3) - this.indicator.getHeight());
                    this.indicator.draw(batch);
                }
                return;
            // The indicator is drawn whenever one exists, but the digit column only when
            // hasIndicator is true; showText is not read.
            case V_SHOW:
                if (this.indicator != null) {
                    this.indicator.setPosition(this.x, this.y);
                    this.indicator.draw(batch);
                }
                if (this.hasIndicator) {
                    drawDigitsVertical(batch, this.text.getText(), this.x, (this.y - this.digits[0].getWidth()) - 2.0f);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Steps downward by digit 0's region width times scale and returns the column length; for "12"
     * with width 10 and scale 2, digits sit at y and y minus 20 and 40 is returned.
     */
    public float drawDigitsVertical(SpriteBatch batch, String text, float x, float y) {
        float totalWidth = 0.0f;
        float width = this.digits[0].getRegionWidth() * this.scale;
        for (int i = 0; i < text.length(); i++) {
            int c = text.charAt(i);
            if (c >= 48 && c <= 57) {
                this.digits[c - 48].setPosition(x, y - totalWidth);
                this.digits[c - 48].draw(batch);
                totalWidth += width;
            }
        }
        return totalWidth;
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        if (this.indicator != null) {
            this.indicator.setScale(scale);
        }
        for (int i = 0; i < 10; i++) {
            this.digits[i].setScale(scale);
        }
    }

    public void setDisplayValue(int newValue) {
        this.value = newValue;
        this.text.animateTo(this.value);
    }

    /**
     * Every digit advances by digit 0's region width times scale, whatever its own width.
     */
    protected float drawDigits(SpriteBatch batch, String text, float x, float y) {
        float totalWidth = 0.0f;
        float width = this.digits[0].getRegionWidth() * this.scale;
        for (int i = 0; i < text.length(); i++) {
            int c = text.charAt(i);
            if (c >= 48 && c <= 57) {
                this.digits[c - 48].setPosition(x + totalWidth, y);
                this.digits[c - 48].draw(batch);
                totalWidth += width;
            }
        }
        return totalWidth;
    }

    public int getValue() {
        return this.value;
    }

    public void showIndicator() {
        this.hasIndicator = true;
    }

    /**
     * Starts half of length times digit 0's width left of x, then advances by each digit's own
     * region width, returning the end relative to x: "12" with widths 10 for digit 0, 8 and 9
     * starts at x minus 10 and returns 7.
     */
    public float drawDigitsCentered(SpriteBatch batch, String text, float x, float y) {
        float totalWidth = 0.0f - ((text.length() * this.digits[0].getWidth()) / 2.0f);
        for (int i = 0; i < text.length(); i++) {
            int c = text.charAt(i);
            if (c >= 48 && c <= 57) {
                float width = this.digits[c - 48].getRegionWidth();
                this.digits[c - 48].setPosition(x + totalWidth, y);
                this.digits[c - 48].draw(batch);
                totalWidth += width;
            }
        }
        return totalWidth;
    }

    /**
     * The indicator sprite and align survive, but with hasIndicator cleared the indicator stays
     * hidden until showIndicator is called again.
     */
    @Override
    public void reset() {
        super.reset();
        this.hasIndicator = false;
        this.active = false;
        this.value = 0;
        this.text.setValue(0);
        this.width = 0.0f;
        this.showText = true;
    }
}
