/*
 * Runs one board level on a stretched 480 by 800 viewport: it builds a grid of jewel actors, turns
 * touches into a chain of adjacent same-type jewels, and hands released chains to HudController
 * for clearing and scoring. loadLevel must run before act, draw or any drag, because it creates
 * both the grid and hud. Input stays blocked from construction until unlockInput, and startLevel
 * and resetGame block it again. Grid size and vertical offset are static, so cellToScreen,
 * HudController and MagicSpawner all use whatever the last loadLevel set.
 */
package com.game.effect;

import com.b.b.layout.AssetRegistry;
import com.b.b.layout.EffectManager;
import com.b.b.layout.SpriteUtils;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import java.util.ArrayList;
import java.util.Random;

/**
 * Stage that renders board, handles touch input and coordinates gameplay.
 */
public class GameBoard extends Stage {
	/**
	 * Added to every cell's y; loadLevel centres the grid and then lowers it 64 pixels, so 8 rows
	 * give (800 - 512) / 2 - 64 = 80.
	 */
	public static float boardOffsetY = 0f;
	public static int columnCount = 0;
	public static int rowCount = 0;

	static {
		rowCount = 8;
		columnCount = 7;
	}

	Image background;
	private AssetRegistry atlas;
	private ScoreListener scoreListener;
	/**
	 * Seven pools of each kind, indexed by jewel type 0 to 6, which covers every value
	 * randomJewelType can return.
	 */
	private static CandyPool[] candyPools;
	private static CandysPool[] candysPools;
	private Sprite lineSprite;
	private LevelData level;
	JewelActor[][] jewels;
	private Group jewelGroup = new Group();
	private float dragTimer = -5.0f;
	private int[] gridCoords = new int[2];
	/**
	 * True means touches are ignored; unlockInput clears it.
	 */
	private boolean inputBlocked = true;
	private boolean gameOver = false;
	Vector3 touchPoint = new Vector3();
	/** Jewels currently linked in chain */
	ArrayList<JewelActor> selectedJewels = new ArrayList<JewelActor>();
	Random random = new Random();
	private HudController hud;
	private JewelActor activeJewel;
	private RandomEventTimer magicTimer;
	JewelActor lastJewel;

	public GameBoard(AssetRegistry atlas, ScoreListener scoreListener) {
		super(new StretchViewport(480, 800));
		this.atlas = atlas;
		this.scoreListener = scoreListener;
		loadSprites();
		EffectManager.clearAll();
		magicTimer = new RandomEventTimer(new MagicSpawner(this));
	}

	/**
	 * Cells are 64 pixels plus a 2 pixel gap wide and 64 plus a 1 pixel gap tall, from a 12 pixel
	 * left margin, and the point returned is the cell centre: column 1 gives x = 12 + 2 + 64 + 32
	 * = 110, and row 0 with an offset of 80 gives y = 1 + 80 + 32 = 113.
	 */
	public static Vector2 cellToScreen(int row, int col) {
		Vector2 position = new Vector2();
		position.x = 12 + col * 2 + 64.0f * col + 32;
		position.y = row + 1 + boardOffsetY + 64.0f * row + 32;
		return position;
	}

	/**
	 * Scans row by row and returns the first jewel whose bounds contain the world point, or null
	 * when none does.
	 */
	public JewelActor jewelAt(float screenX, float screenY) {
		for (int row = 0; row < rowCount; row++) {
			for (int col = 0; col < columnCount; col++) {
				JewelActor candidate = jewels[row][col];
				if (candidate.containsPoint(screenX, screenY)) {
					return candidate;
				}
			}
		}
		return null;
	}

	public void loadSprites() {
		candyPools = new CandyPool[7];
		for (int i = 0; i < 7; i++) {
			candyPools[i] = new CandyPool(i + 1, atlas);
		}
		candysPools = new CandysPool[7];
		for (int i = 0; i < 7; i++) {
			candysPools[i] = new CandysPool(i + 1, atlas);
		}
	}

	public void updateTarget(int target) {
		hud.showTarget(target);
	}

	/**
	 * Draws a new type from the current level's range and swaps in that type's pool sprites,
	 * clearing any magic.
	 */
	public void resetJewel(JewelActor jewel) {
		int colorIndex = randomJewelType();
		jewel.setType(colorIndex, candyPools[colorIndex], candysPools[colorIndex]);
		jewel.resetPosition();
		jewel.setMagic(MagicType.MAGIC_NULL);
	}

	/**
	 * Rebuilds the grid at the level's size, giving each cell a random type with sprites from the
	 * matching pools, then creates the HUD for this level.
	 */
	public void loadLevel(LevelData nextLevel) {
		level = nextLevel;
		rowCount = level.getRows();
		columnCount = level.getColumns();
		jewels = new JewelActor[rowCount][columnCount];
		boardOffsetY = (800 - rowCount * 64.0f) / 2.0f - 64;
		JewelActor.defaultSprite = atlas.getSprite("Jewel", "star");
		lineSprite = atlas.getSprite("Effect", "line");
		for (int row = 0; row < rowCount; row++) {
			for (int col = 0; col < columnCount; col++) {
				int jewelType = randomJewelType();
				JewelActor actor = new JewelActor(jewelType, row, col, candyPools[jewelType].obtain(), candysPools[jewelType].obtain(), atlas.getSprite("Screen", "magiclight"), atlas.getSprite("Screen", "magicbomb"), atlas.getSprite("Screen", "ice"));
				jewels[row][col] = actor;
				if (nextLevel.hasHoles() && nextLevel.getCell(row, col) == -1) {
					jewels[row][col].setState(JewelState.JEWEL_DONT_MOVE);
				}
				cellToScreen(row, col);
				jewelGroup.addActor(jewels[row][col]);
				jewels[row][col].resetPosition();
				jewels[row][col].setFont(atlas.getFont("Large"));
			}
		}
		background = new Image(atlas.getSprite("Game", "back"));
		background.setPosition(0, 100);
		addActor(jewelGroup);
		hud = new HudController(this, atlas, nextLevel.getLevelIndex());
	}

	/**
	 * Runs only after unlockInput has cleared inputBlocked, and blocks input again straight away so
	 * a second call does nothing.
	 */
	public void startLevel(boolean animate) {
		if (!inputBlocked) {
			inputBlocked = true;
			// The level index advances before the shuffle, so new types come from the next level's
			// range and the transition shows that index plus one.
			level.nextLevel();
			hud.resetTimelines();
			selectedJewels.clear();
			shuffleBoard();
			hud.showLevelTransition(level.getLevelIndex() + 1, animate);
			finishTurn();
		}
	}

	public void playClear(boolean animate, int tail) {
		hud.animateClear(animate, tail);
	}

	public boolean hasMatch(int col, JewelState ref) {
		if (col != -1) {
			return BoardLogic.dropColumn(jewels, rowCount, columnCount, col, ref);
		}
		return BoardLogic.dropAll(jewels, rowCount, columnCount, ref);
	}

	public boolean releaseChain(JewelActor anchor, JewelActor dragging) {
		int waiting;
		// A single jewel is not a chain, so it goes back to static play.
		if (selectedJewels.size() < 2) {
			for (int i = 0; i < selectedJewels.size(); i++) {
				JewelActor actor = selectedJewels.get(i);
				actor.setState(JewelState.JEWEL_STATIC);
				actor.setSelected(false);
			}
		} else {
			for (int i = 0; i < selectedJewels.size(); i++) {
				JewelActor actor = selectedJewels.get(i);
				actor.setState(JewelState.JEWEL_WAIT_REMOVE);
				actor.setSelected(false);
				// Magic jewels widen the clear through BoardLogic before the count below, so the
				// count includes the cells they mark.
				if (actor.getMagic() == MagicType.MAGIC_AROUND) {
					BoardLogic.markNeighbors(jewels, rowCount, columnCount, actor);
				}
				if (actor.getMagic() == MagicType.MAGIC_ROW) {
					BoardLogic.markRow(jewels, actor.getRow(), rowCount, columnCount);
				}
			}
			waiting = 0;
			// Counts every cell marked for removal, not just the chain, and this total sets the
			// points per jewel in animateClear.
			for (int i = 0; i < jewels.length; i++) {
				for (int j = 0; j < jewels[0].length; j++) {
					if (jewels[i][j].getState() == JewelState.JEWEL_WAIT_REMOVE) {
						++waiting;
					}
				}
			}
			playClear(false, waiting);
		}
		selectedJewels.clear();
		dragTimer = 0.0f;
		return false;
	}

	@Override
	public void act(float v) {
		magicTimer.update(v);
		hud.update(v);
		super.act(v);
	}

	public void unlockInput() {
		inputBlocked = false;
	}

	public void clearSelection() {
		if (activeJewel != null) {
			activeJewel.setSelected(false);
			activeJewel = null;
		}
	}

	public void shuffleBoard() {
		for (int i = 0; i < jewels.length; i++) {
			for (int j = 0; j < jewels[0].length; j++) {
				JewelActor actor = jewels[i][j];
				actor.setState(JewelState.JEWEL_STATIC);
				actor.setMagic(MagicType.MAGIC_NULL);
				int typeIndex = randomJewelType();
				actor.setType(typeIndex, candyPools[typeIndex], candysPools[typeIndex]);
				actor.setSelected(false);
				actor.resetPosition();
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void draw() {
		// Draw order sets layering: background first, chain lines under the jewels, then the stage
		// actors, and the HUD last on top.
		hud.beginFrame();
		this.getBatch().begin();
		background.draw(this.getBatch(), 1.0f);
		this.getBatch().end();
		drawChainLines();
		super.draw();
		hud.drawHud();
	}

	public void drawChainLines() {
		this.getBatch().begin();
		// One line sprite is reused for each pair of consecutive chain jewels, rotated to their
		// angle and centred on their midpoint, so rotation and position must be set before each
		// draw.
		for (int i = 1; i < selectedJewels.size(); i++) {
			JewelActor prev = selectedJewels.get(i - 1);
			JewelActor next = selectedJewels.get(i);
			lineSprite.setRotation(prev.angleTo(next));
			lineSprite.setOrigin(lineSprite.getWidth() / 2, lineSprite.getHeight() / 2);
			SpriteUtils.centerSprite(lineSprite, (prev.getPixelX() + next.getPixelX()) / 2.0f, (prev.getPixelY() + next.getPixelY()) / 2.0f);
			lineSprite.draw(this.getBatch());
		}
		this.getBatch().end();
	}

	public JewelActor[][] getJewels() {
		return jewels;
	}

	public Group getJewelGroup() {
		return jewelGroup;
	}

	public LevelData getLevel() {
		return level;
	}

	public int getScore() {
		return hud.score;
	}

	/**
	 * The level index sets how many types appear: index 0 draws from 5, 1 to 5 from 4, 6 to 10
	 * from 5, 11 to 20 from 6, and above 20 from all 7.
	 */
	public int randomJewelType() {
		int index = level.getLevelIndex();
		if (index == 0) {
			return random.nextInt(5);
		} else if (index <= 5) {
			return random.nextInt(4);
		} else if (index == 8) {
			return random.nextInt(5);
		} else if (index <= 10) {
			return random.nextInt(5);
		} else if (index == 15) {
			return random.nextInt(6);
		} else if (index > 20) {
			return random.nextInt(7);
		} else {
			return random.nextInt(6);
		}
	}

	/**
	 * HudController calls this once for each non-ice jewel it clears.
	 */
	public void notifyScore() {
		scoreListener.onScore(1);
	}

	public void finishTurn() {
		clearSelection();
		dragTimer = 0.0f;
		hud.clearPaused();
	}

	/**
	 * Blocks input again until unlockInput is called.
	 */
	public void resetGame() {
		inputBlocked = true;
		gameOver = false;
		shuffleBoard();
		hud.resetScore();
		hud.resetTimelines();
		EffectManager.clearAll();
		hud.playLevelIntro();
		clearSelection();
		selectedJewels.clear();
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (inputBlocked) {
			return false;
		} else {
			// Screen pixels are unprojected into the 480 by 800 world so they can be compared with
			// jewel bounds.
			touchPoint.x = screenX;
			touchPoint.y = screenY;
			getCamera().unproject(touchPoint);
			JewelActor target = jewelAt(touchPoint.x, touchPoint.y);
			// Only a static jewel can start a chain; it becomes the active jewel that touchDragged
			// requires before extending.
			if (target != null && target.isStatic()) {
				lastJewel = target;
				target.setSelected(true);
				activeJewel = target;
				selectedJewels.add(target);
			}
			return false;
		}
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		touchPoint.x = screenX;
		touchPoint.y = screenY;
		getCamera().unproject(touchPoint);
		JewelActor target = jewelAt(touchPoint.x, touchPoint.y);
		if (target != null && target.isStatic()) {
			// Staying over the same jewel across drag events returns at once, so each jewel is
			// handled once per entry.
			if (!target.equals(lastJewel)) {
				lastJewel = target;
			} else {
				return true;
			}
		}
		if (activeJewel != null && target != null && target.isStatic()) {
			if (selectedJewels.size() <= 0) {
				return false;
			}
			JewelActor tail = selectedJewels.get(selectedJewels.size() - 1);
			// A jewel joins only if it touches the current tail and has the tail's type.
			if (target.isAdjacent(tail) && target.getType() == tail.getType()) {
				if (!target.isSelected()) {
					selectedJewels.add(target);
					target.setSelected(true);
				} else if (!target.equals(selectedJewels.get(selectedJewels.size() - 1))) {
					// With chain A, B, C, dragging back onto B finds index 1 = 3 - 2 and removes
					// C; dragging onto A finds index 0 and changes nothing.
					int index = selectedJewels.indexOf(target);
					if (index >= 0) {
						int total = selectedJewels.size();
						// dragging back onto the previous jewel drops the last one from the chain
						if (index == total - 2) {
							int sequence = index + 1;
							while (sequence < total) {
								JewelActor removed = selectedJewels.get(sequence);
								removed.setSelected(false);
								selectedJewels.remove(removed);
								total--;
							}
						}
					}
				} else {
					return false;
				}
			} else if (selectedJewels.size() > 0 && !target.isAdjacent(tail) && target.getType() != selectedJewels.get(0).getType()) {
				touchUp(0, 0, 0, 0);
			}
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		releaseChain(null, null);
		return super.touchUp(screenX, screenY, pointer, button);
	}
}
