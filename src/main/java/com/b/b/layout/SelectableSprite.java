/*
 * Sprite that can be paired with a partner so that one of the two is shown. draw renders this
 * sprite when it is selected and otherwise hands drawing to the partner; when a font is set, it
 * draws its text at its position instead. toggleSelection and selectPartner flip selection across
 * the pair, and with propagate on, deselect also selects the partner. It also carries item data:
 * index, text, subtitle, hint and caption, an enabled flag, and an anchor and base point whose
 * difference gives travel distances.
 */
package com.b.b.layout;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Align;

public class SelectableSprite extends Sprite {
	
	public SelectableSprite partner;
	Color originalColor;
	/**
	 * New sprites start selected.
	 */
	private boolean selected = true;
	private int index = 0;
	private float baseX = 0;
	private float baseY = 0;
	private float anchorX = 0;
	private float anchorY = 0;
	boolean propagate = false;
	private BitmapFont font;
	private String fontText = "test";
	private boolean usesFont = false;
	private boolean enabled = true;
	boolean tinted = false;
	private String text, subtitle, hint, caption;
	
	/**
	 * Selects this sprite and deselects the partner; it does nothing when propagate is on or there
	 * is no partner.
	 */
	public void selectPartner() {
		if(!propagate){
			if(partner != null){
				select();
				partner.deselect();
			}
		}
	}
	
	public void setPropagate(boolean a){
		propagate = a;
	}
	
	/**
	 * Excludes the bottom edge and includes the other three, using the unscaled width and height.
	 */
	public boolean containsPoint(float x, float y){
		if (x < getX())
			return false;
		if (y <= getY())
			return false;
		if (x > getX() + getWidth())
			return false;
		if (y > getY() + getHeight())
			return false;
		return true;
	}
	
	public void setText(String text){
		this.text = text;
	}
	
	public void setFont(BitmapFont font){
		this.font = font;
		usesFont = true;
	}
	
	public void setIndex(int a){
		index = a;
	}
	
	public void setPartner(SelectableSprite partner){
		this.partner = partner;
	}
	
	public SelectableSprite(){

	}
	
	public SelectableSprite(Sprite other) {
		super(other);
	}
	
	@Override
	public void draw(Batch batch){
		if(usesFont && font != null)
			font.draw(batch, text, getX(), getY(), -110f, Align.left, false);
		else {
			if(isSelected())
				super.draw(batch);
			else {
				// A deselected sprite delegates to its partner, so a pair shows whichever member
				// is selected.
				if(partner != null && !isSelected())
					partner.draw(batch);
			}
		}
	}
	
	public void setBaseX(float a){
		baseX = a;
	}

	public void setBaseY(float a){
		baseY = a;
	}
	
	public void setAnchor(float x, float y){
		anchorX = x;
		anchorY = y;
	}
	
	public float getAnchorX(){
		return anchorX;
	}

	public float getAnchorY(){
		return anchorY;
	}
	
	/**
	 * Travel is anchor minus base; for example, anchor 300 and base 100 give 200.
	 */
	public float getTravelX(){
		return (getAnchorX() - baseX);
	}
	
	public float getTravelY(){
		return (getAnchorY() - baseY);
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setSubtitle(String string) {
		subtitle = string;
	}
	
	public void setHint(String hint){
		this.hint = hint;
	}
	
	public void setCaption(String blurb){
		this.caption = blurb;
	}
	
	public String getCaption(){
		return caption;
	}
	
	/**
	 * Expects tint to have run first, because originalColor is only saved there.
	 */
	public void restoreColor(){
		tinted = false;
		setColor(originalColor);
	}
	
	public boolean hasPartner() {
		return (partner != null);
	}
	
	public String getSubtitle(){
		return subtitle;
	}
	
	public String getText(){
		return text;
	}
	
	public String getHint(){
		return hint;
	}
	
	/**
	 * Without a partner, nothing changes.
	 */
	public void toggleSelection(){
		if(partner != null){
			if(!isSelected()){
				select();
				partner.deselect();
			} else {
				deselect();
				partner.select();
			}
		}
	}
	
	public boolean isSelected(){
		return selected;
	}
	
	public int getIndex(){
		return index;
	}

	public boolean usesFont() {
		return usesFont;
	}

	public void deselect() {
		selected = false;
		// With propagate on, a partner must be set, as it is selected without a null check.
		if(propagate)
			partner.select();
	}

	public void select() {
		selected = true;
	}
	
	/**
	 * Saves a copy of the current color so restoreColor can put it back; a second tint call
	 * overwrites that copy with red.
	 */
	public void tint(){
		tinted = true;
		originalColor = getColor().cpy();
		setColor(Color.RED);
	}
}
