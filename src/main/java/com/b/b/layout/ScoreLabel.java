/*
 * Scene2d actor that draws an integer as digit sprites, optionally with a frame sprite, laid out
 * by its Alignment mode. The ten digit sprites come from the given NumberDisplay's regions 0 to 9.
 * The shown text comes from an AnimatedCounter: setValue stores the target and, when not pulsing,
 * jumps the counter there, while each refresh moves the counter one step toward it. draw reads the
 * counter's text every frame, so calling refresh once per frame animates the number.
 */
package com.b.b.layout;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScoreLabel extends Actor {
	protected Sprite frame;
	protected Sprite[] digitSprites = new Sprite[10];
	private int value = 0;
	private float rightEdge = 0;
	private boolean pending = false;
	protected Alignment alignment = Alignment.LEFT;
	private boolean hasFrame = false;
	protected AnimatedCounter counter = new AnimatedCounter("");
	protected boolean showText = true;
	
	public ScoreLabel(NumberDisplay other){
		for(int i = 0; i < 10; i++){
			digitSprites[i] = new Sprite(other.getDigitRegion(i));
		}
	}
	
	public float drawDigitsCentered(Batch batch, String text, float baseX, float baseY){
		// Starts half the text's width left of baseX, measuring every character by digit 0's
		// width, so centring is exact only when all digits share that width. Example: three digits
		// of width 20 start at baseX minus 30. Returns the final offset, the right end relative to
		// baseX.
		float offset = 0 - (text.length() * digitSprites[0].getWidth() / 2);
		float width;
		for(int i = 0; i < text.length(); i++){
			char c = text.charAt(i);
			if (c >= '0' && c <= '9') {
				// Each digit advances the pen by its own region width; non-digit characters are
				// skipped.
				width = digitSprites[c - '0'].getRegionWidth();
				digitSprites[c - '0'].setPosition(baseX+offset, baseY);
				digitSprites[c-'0'].draw(batch);
				offset += width;
			}
		}
		return offset;
	}
	
	public void enableFrame(){
		hasFrame = true;
	}
	
	/**
	 * x is the right edge that LEFT_RIGHT mode aligns to, measured from the actor's x.
	 */
	public void setAlignment(float x, Alignment alignment){
		rightEdge = x;
		this.alignment = alignment;
	}
	
	public void setValue(int newValue, boolean pulsing){
		this.value = newValue;
		counter.setPulsing(pulsing);
		if(!pulsing) counter.setValue(newValue);
	}
	
	public void setFrame(Sprite frame, Alignment alignment){
		this.frame = frame;
		enableFrame();
		this.alignment = alignment;
	}
	
	/**
	 * Draws left to right from startX and returns the total width drawn; characters outside 0 to 9
	 * take no space.
	 */
	protected float drawDigits(Batch batch, String howMuch, float startX, float startY){
		float width, offset = 0;
		for(int i = 0; i < howMuch.length(); i++){
			char c = howMuch.charAt(i);
			if (c >= '0' && c <= '9') {
				width = digitSprites[c - '0'].getRegionWidth();
				digitSprites[c - '0'].setPosition(startX+offset, startY);
				digitSprites[c-'0'].draw(batch);
				offset += width;
			}
		}
		return offset;
	}
	
	public void refresh(){
		counter.animateTo(value);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha){
		float maxWidth = 0;
		// LEFT: digits start 2 units right of the frame and are centred vertically in it; without
		// a frame, they sit at the actor's origin.
		if(alignment == Alignment.LEFT){
			float w, h;
			w = maxWidth;
			// enableFrame only sets the flag, so a frame must be given through setFrame before
			// drawing with it.
			if(hasFrame){
				frame.setPosition(getX(), getY());
				frame.draw(batch);
				w += frame.getWidth();
				w+=2;
				h = (frame.getHeight() - digitSprites[0].getHeight()) /2;
			} else {
				w = 0;
				h = 0;
			}
			if(showText) drawDigits(batch, counter.getText(), w+getX(), h+getY());
		} else if(alignment == Alignment.LEFT_RIGHT){
			float w, h;
			if(hasFrame){
				frame.setPosition(getX(), getY());
				frame.draw(batch);
			}
			// Right-aligns by subtracting the text width, again based on digit 0, from rightEdge.
			// Example: rightEdge 100 and three digits of width 20 start at 40. This branch draws
			// whether or not showText is set.
			w = rightEdge - (counter.getText().length() * digitSprites[0].getWidth());
			h = hasFrame ? (frame.getHeight() - digitSprites[0].getHeight()) /2 : 0;
			drawDigits(batch, counter.getText(), w+getX(), h + getY());
		} else if(alignment == Alignment.TOP_BOTTOM){
			// TOP_BOTTOM: digits are centred on the actor's x, with the frame centred below them
			// and a 2-unit gap when text is shown.
			float w, h;
			if(showText){
				drawDigitsCentered(batch, counter.getText(), getX(), getY());
				h = 2;
			} else
				h = 0;
			if(hasFrame){
				w = frame.getWidth();
				frame.setPosition(getX() - w/2, getY()-h-frame.getHeight());
				frame.draw(batch);
			}
		}
	}
	
	@Override
	public float getHeight(){
		return super.getHeight();
	}
	
	@Override
	public float getWidth(){
		return super.getWidth();
	}
	
	@Override
	public void setColor(Color newColor){
		for(int x=0; x <10; x++)
			digitSprites[x].setColor(newColor);
		if(hasFrame)
			frame.setColor(newColor);
	}
}
