/*
 * Holds the current level index and board size, and derives each level's target score and time
 * limit from that index, with a separate endless mode.
 */
package com.game.effect;

public class LevelData {

	private int[][][] layouts;
	private int rowCount = 0;
	private int colCount = 0;
	private boolean locked = false;
	private boolean completed = false;
	private int levelIndex = 0;
	/**
	 * Being above 1 makes getCell index layouts once they are filled in; this class never fills
	 * them, so getCell gives 0.
	 */
	private int layoutCount = 100;
	boolean endless = false;

	public LevelData() {

	}

	public LevelData(int rows, int cols, int[][] tiles) {
		rowCount = rows;
		colCount = cols;
	}

	public int getCell(int row, int col) {
		return layoutCount > 1 && layouts != null ? layouts[levelIndex][row][col] : 0;
	}

	public void nextLevel() {
		levelIndex++;
	}

	/**
	 * Every level set up here is 7 by 7.
	 */
	public void initLevel(int index) {
		levelIndex = index;
		rowCount = 7;
		colCount = 7;
	}

	public void setLabel(String label) {
	}

	public int getColumns() {
		return colCount;
	}

	/**
	 * The target grows by 200 per level from 5000 and stops at 20000, which it reaches at level
	 * 75; level 10 gives 7000. Endless mode asks for 100.
	 */
	public int getTargetScore(int level) {
		int target;
		if (!endless) {
			target = 5000 + level * 200;
			if (target > 20000) {
				target = 20000;
			}
		} else {
			target = 100;
		}
		return target;
	}

	public int getLevelIndex() {
		return levelIndex;
	}

	public int getTimeLimit() {
		// Level 0 gets 110 and level 5 gets 115; endless mode gets 10.
		return !endless ? levelIndex + 110 : 10;
	}

	public int getRows() {
		return rowCount;
	}

	public int getLayoutCount() {
		return layoutCount;
	}

	public int getCurrentTarget() {
		return getTargetScore(levelIndex);
	}

	public boolean hasHoles() {
		return false;
	}

	public void lockLevel() {
		locked = true;
	}

	public void markCompleted() {
		completed = true;
	}
}
