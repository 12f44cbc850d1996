/*
 * A scene2d actor for one jewel: it keeps a grid cell (row, col), a JewelState and a MagicType,
 * and draws its sprites centred on the actor position. BoardLogic drives it through the state
 * predicates and through setState, setCell and setMagic. setCell changes only grid indices, while
 * on-screen motion comes from positions and actions. A DONT_MOVE jewel keeps that state for good,
 * because setState and changeState, the only writers of state, both ignore calls while it holds.
 */
package com.game.effect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.b.b.layout.SpriteUtils;
import com.game.screen.MainGame;

public class JewelActor extends Actor {

	/**
	 * Shared sprite for any type above 100; refreshSprites assigns it, so it is read whenever such
	 * a jewel is built or reset.
	 */
	public static Sprite defaultSprite;
	/**
	 * getColor indexes this by type, so only types 0 to 9 have an entry.
	 */
	private static final Color[] colors = { new Color(0.8862745f, 0.4980392f,
			0.4980392f, 1f), new Color(0.5215687f, 0.2235294f, 0.3568628f, 1f), 
			new Color(0.003921569f, 0.4901961f, 0.003921569f, 1f),
			new Color(0.9215686f, 0f, 0.003921569f, 1f),
			new Color(0.945098f, 0.3803922f, 0.04705882f, 1f),
			new Color(0.03137255f, 0.6196079f, 0.03137255f, 1f),
			new Color(0.8980392f, 0.8666667f, 0.02745098f, 1f),
			new Color(0.8705882f, 0.254902f, 0.1921569f, 1f),
			new Color(0.8705882f, 0.254902f, 0.1921569f, 1f),
			new Color(0.8705882f, 0.254902f, 0.1921569f, 1f) };

	private JewelState state = JewelState.JEWEL_INIT;
	private MagicType magic = MagicType.MAGIC_NULL;

	private int row;
	private int col;
	private int prevRow;
	private int prevCol;

	/**
	 * Below 100 is plain and above 100 is special; exactly 100 counts as neither.
	 */
	private int type = -1;
	private float elapsed = 0;

	
	/**
	 * While selected, frame cycles 0 to 29, one step per 1/36 s; the timer resets to zero, so
	 * surplus time is dropped.
	 */
	private int frame = 0;
	private float frameTimer = 0;


	
	private Sprite rowSprite;
	private Sprite aroundSprite;
	private Sprite sprite;
	private Sprite selectedSprite;
	
	private Sprite iceSprite;
	/**
	 * Run at most once by fireCallback and dropped by resetPosition.
	 */
	private JewelCallback callback;
	
	private boolean showLabel = false;
	private boolean selected = false;
	/**
	 * Rotation for the row and around overlays; it grows 2 degrees per draw call, so spin speed
	 * follows frame rate.
	 */
	private float angle;

	public boolean moved = false;
	private int value;
	private int level;
	
	BitmapFont font;
	
	public JewelActor(int type, int row, int col, Sprite sprite, Sprite selectSprite, Sprite rowSprite, Sprite aroundSprite, Sprite iceSprite) {
		angle = 0;
		this.type = type;
		this.iceSprite = iceSprite;
		this.iceSprite.setSize(70,70);
		this.rowSprite = rowSprite;
		this.aroundSprite = aroundSprite;
		this.sprite = sprite;
		this.selectedSprite = selectSprite ;
		this.row = row;
		this.col = col;
		// No position is set here, so sprites are centred on the actor's starting position until
		// setPosition or resetPosition runs.
		refreshSprites();
	}

	
	public float angleTo(JewelActor another) {
		// angle from another to me
		int anotherRow = another.getRow();
		int anotherCol = another.getCol();
		int deltaRow = this.row - anotherRow;
		float deltaCol = this.col - anotherCol;
		// Same column gives 0 (itself included) and same row gives 90. Otherwise, offsets of equal
		// sign give -45 and opposite signs 45: at (3,3), (4,4) gives -45 and (4,2) gives 45.
		if (anotherCol == this.col) {
			return 0f;
		} else if (anotherRow == this.row) {
			return 90f;
		} else if (deltaRow == -1 && deltaCol == -1f || deltaRow == 1 && deltaCol == 1f) {
			return -45;
		} else {
			return 45;
		}
	}

	// 自定义函数 

	/* 设置Row和Col */
	public void setCell(int newRow, int newCol) {
		this.row = newRow;
		this.col = newCol;
	}

	/* 设置Type，Sprites */
	public void setType(int type, CandyPool candyPool, CandysPool candysPool) {
		if (type != this.type) {
			// The pools are the new type's, so the old sprites are not handed back to them.
			sprite = candyPool.obtain();
			selectedSprite = candysPool.obtain();
			this.type = type;
			// Pooled sprites keep their last position, so they are centred on the jewel again.
			setPosition(getX(), getY());
		}
	}
	
	
	/* 设置Magic Type */
	public void setMagic(MagicType magicType) {
		this.magic = magicType;
	}
	
	/* 设置Font */
	public void setFont(BitmapFont font){
		this.font = font;
	}

	/* 设置 Selected 状态，设置播放不同的声音 */
	public void setSelected(boolean selected) {
		if (this.sprite == null) {
			return;
		}
		if (!isSpecial()) {
			this.selected = selected;
			if (!this.selected) {
				// clearActions drops every action, including a running shake, not just the pulse.
				clearActions();
				this.sprite.setScale(1f);
			} else {
				MainGame.soundManager.playSound(13);
				
				this.selectedSprite.setScale(1.1f);
				// ScaleToAction calls setScale(x, y), which is forwarded to selectedSprite, so the
				// drawn sprite pulses 1.1 to 0.7 and back, 0.8 s each way, until deselected.
				addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(0.7f,0.7f,0.8f), Actions.scaleTo(1.1f,1.1f,0.8f))));
				
				
			}
		}
	}



	public boolean isStatic() {
		return this.state == JewelState.JEWEL_STATIC;
	}

	/**
	 * The hit box is 64 by 64 around the actor position, edges included: at (96, 160), x from 64
	 * to 128 and y from 128 to 192 hit.
	 */
	public boolean containsPoint(float x, float y) {
		// contain?
		if (x < getX() - 32f || x > getX() + 32f) {
			return false;
		}
		if (y < getY() - 32f || y > getY() + 32f) {
			return false;
		}
		return true;
	}

	/* 判断当前的State */
	public boolean hasState(JewelState state) {
		return this.state == state;
	}

	@Override
	public void act(float delta) {

		// animation for me selected
		if (selected) {
			frameTimer = frameTimer + delta;
			if(frameTimer > 0.02777778f){
				frameTimer = 0;
				frame++;
				if(frame >= 30){
					frame = 0;
				}
			}
		}
		elapsed  += delta;
		
		isSpecial();
		// super.act runs the actions queued by setSelected and shake.
		super.act(delta);
	}

	public JewelActor setState(JewelState state) {
		// Returning this lets callers chain, as markRemove does with saveOrigin.
		if (this.state == JewelState.JEWEL_DONT_MOVE) {
			return this;
		}
		this.state = state;
		return this;
	}

	public void saveOrigin() {
		this.prevRow = this.row;
		this.prevCol = this.col;
	}

	/**
	 * Chebyshev distance of at most 1, so diagonals count, and so does the jewel itself.
	 */
	public boolean isAdjacent(JewelActor another) {
		boolean columnAdjacent = Math.abs(getCol() - another.getCol()) <= 1;
		boolean rowAdjacent = Math.abs(getRow() - another.getRow()) <= 1;
		return columnAdjacent && rowAdjacent;
	}

	public JewelActor changeState(JewelState newState) {
		if (this.state == JewelState.JEWEL_DONT_MOVE) {
			return this;
		}
		this.state = newState;
		return this;
	}

	public void fireCallback() {
		// Fires only at row 0, then clears itself so it runs once.
		if (this.callback != null && getRow() == 0) {
			callback.onComplete();
			this.callback = null;
		}
	}

	public int getCol() {
		return this.col;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Hidden and DONT_MOVE jewels draw nothing but the optional H label.
		if (state == JewelState.JEWEL_HIDE
				|| state == JewelState.JEWEL_DONT_MOVE) {
			if (showLabel) {
				font.draw(batch, "H", getPixelX(), getPixelY());
			}
			return;
		}
		
		this.isSpecial();

		// Overlays are drawn before the jewel sprite, so they sit beneath it; ice is drawn after,
		// on top.
		if (this.magic == MagicType.MAGIC_ROW) {
			angle += 2;
			// setX and setY do not recentre rowSprite and aroundSprite, so they are centred here
			// on every draw.
			SpriteUtils.centerSprite(rowSprite, getPixelX(), getPixelY());
			rowSprite.setRotation(angle);
			rowSprite.draw(batch);
		}
	
		if (this.magic == MagicType.MAGIC_AROUND) {
			angle += 2;
			SpriteUtils.centerSprite(aroundSprite, getPixelX(), getPixelY());
			aroundSprite.setRotation(angle);
			aroundSprite.draw(batch);
		}
		// is selected
		if (!this.selected) {
			this.sprite.draw(batch);
		} else {
			this.selectedSprite.draw(batch);
		}
		// is freezed
		
		if (this.magic == MagicType.MAGIC_ICE) {
			iceSprite.draw(batch);
		}
		// state labels
		if (showLabel) {	
			if (state == JewelState.JEWEL_WAIT_SWAP) {
				font.draw(batch, "1", getPixelX(), getPixelY());
			}
			if (state == JewelState.JEWEL_INIT) {
				font.draw(batch, "I", getPixelX(), getPixelY());
			}
			if (state == JewelState.JEWEL_COMBINE_SUSPEND) {
				font.draw(batch, "N", getPixelX(), getPixelY());
			}
			if (state == JewelState.JEWEL_WAIT_FOLD) {
				font.draw(batch, "01", getPixelX(), getPixelY());
			}
			if (state == JewelState.JEWEL_WAIT_RANDOM_REMOVE) {
				font.draw(batch, "w", getPixelX(), getPixelY());
			}
			if (state == JewelState.JEWEL_WAIT_SWAP_SECOND) {
				font.draw(batch, "2", getPixelX(), getPixelY());
			}
			if (state == JewelState.JEWEL_WAIT_SWAP_FINISH) {
				font.draw(batch, "S", getPixelX(), getPixelY());
			}
			if (state == JewelState.JEWEL_WAIT_FALL) {
				font.draw(batch, "F", getPixelX(), getPixelY());
			}
			if (state == JewelState.JEWEL_WAIT_FALLING) {
				font.draw(batch, "F", getPixelX(), getPixelY());
			}
			if (state == JewelState.JEWEL_WAIT_REMOVE) {
				font.draw(batch, "D", getPixelX(), getPixelY());
			}
			if (state == JewelState.JEWEL_STATIC) {
				font.draw(batch, "C", getPixelX(), getPixelY());
			}
		}
	}

	/* Getter Functions*/
	public int getType() {
		return this.type;
	}

	public JewelState getState() {
		return this.state;
	}

	public MagicType getMagic() {
		return this.magic;
	}

	public Color getColor() {
		// Throws for any type outside 0 to 9, special types included.
		return colors[type];
	}

	public int getRow() {
		return row;
	}

	public float getPixelX() {
		return getX();
	}

	public float getPixelY() {
		return getY();
	}

	public int getValue() {
		return value;
	}

	public int getLevel() {
		return level;
	}

	/* if READY to SWAP */
	public boolean isSwapReady() {
		// dropColumn moves only jewels that pass this test.
		return state == JewelState.JEWEL_STATIC || state == JewelState.JEWEL_WAIT_SWAP
				|| state == JewelState.JEWEL_WAIT_SWAP_FINISH || state == JewelState.JEWEL_WAIT_SWAP_SECOND;
	}
	
	/*判断是否是普通宝石 并且 是否是STATIC STATE 类型 */
	public boolean isPlainStatic(){
		// markRemove marks only jewels that pass this test.
		return type < 100 && state == JewelState.JEWEL_STATIC;
	}

	public boolean isSelected() {
		return selected;
	}

	public boolean isDontMove() {
		return state == JewelState.JEWEL_DONT_MOVE;
	}

	public boolean hasNoMagic() {
		return magic == MagicType.MAGIC_NULL;
	}

	//判断是否是特殊宝石
	public boolean isSpecial() {
		return type > 100;
	}
	
	/* 判断 当前的 state 类型 */
	public boolean isRemoving() {
		// dropColumn stops scanning a column at any jewel that passes this test, falling ones
		// included.
		return state == JewelState.JEWEL_WAIT_REMOVE || state == JewelState.JEWEL_WAIT_RANDOM_REMOVE || state == JewelState.JEWEL_WAIT_FOLD
				|| state == JewelState.JEWEL_WAIT_FALL || state == JewelState.JEWEL_WAIT_FALLING || state == JewelState.JEWEL_HIDE || state == JewelState.JEWEL_FOLD;
	}

	public void setScale(float scale) {
		super.setScale(scale);
		this.selectedSprite.setScale(scale);
	}
	
	public void setScale(float scale, float scaleY) {
		super.setScale(scale, scaleY);
		// selectedSprite takes the x factor on both axes.
		this.selectedSprite.setScale(scale);
	}

	/**
	 * Goes through setX and setY, so tweens and actions that set the position move the sprites too.
	 */
	@Override
	public void setPosition(float x, float y) {
		setX(x);
		setY(y);
	}

	public void setX(float x) {
		super.setX(x);
		SpriteUtils.centerSprite(this.sprite, getX(), getY());
		SpriteUtils.centerSprite(this.iceSprite, getX(), getY());
		SpriteUtils.centerSprite(this.selectedSprite, getX(), getY());
	}

	public void setY(float y) {
		super.setY(y);
		SpriteUtils.centerSprite(this.sprite, getX(), getY());
		SpriteUtils.centerSprite(this.iceSprite, getX(), getY());
		SpriteUtils.centerSprite(this.selectedSprite, getX(), getY());
	}

	public boolean isHiddenOrFolded() {
		return state == JewelState.JEWEL_HIDE
				|| state == JewelState.JEWEL_FOLD;
	}
	
	public boolean isWaitingRemove() {
		// A subset of isRemoving, without the fall, hide and fold states.
		return state == JewelState.JEWEL_WAIT_REMOVE
				|| state == JewelState.JEWEL_WAIT_FOLD
				|| state == JewelState.JEWEL_WAIT_RANDOM_REMOVE;
	}

	public void resetPosition() {
		if(this.sprite != null){
			this.callback = null;
			// Parks the jewel above the screen over its column's centre: col 2 gives x = 32 + 64 *
			// 2 = 160, y = screen height + 128.
			setPosition(32f + 64f * getCol(), Gdx.graphics.getHeight() + 128f);
			refreshSprites();
		}
	}

	public void shake() {
		// Targets are fixed from the position at call time: four 8-pixel diagonal offsets, then
		// back, 5 steps of 0.02 s repeated 3 times, 0.3 s in all, ending where it began.
		addAction(Actions.repeat(3,
				Actions.sequence(Actions.moveTo(getX() - 8f, getY() + 8f,
						0.02f), Actions.moveTo(getX() + 8f, getY() + 8f, 0.02f),
						Actions.moveTo(getX() + 8f, getY() - 8f, 0.02f),
						Actions.moveTo(getX() - 8f, getY() - 8f, 0.02f),
						Actions.moveTo(getX(), getY(), 0.02f))));
	}

	
	/* 特殊宝石使用默认Sprite，并重新居中Sprites */
	public void refreshSprites() {
		if (this.type > 100) {
			this.sprite = defaultSprite;
		}
		SpriteUtils.centerSprite(this.sprite, getX(), getY());
		SpriteUtils.centerSprite(this.iceSprite, getX(), getY());
	}

}
