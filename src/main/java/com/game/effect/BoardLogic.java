/*
 * Static board rules for a grid of JewelActor indexed [row][column]. markRemove flags plain static
 * jewels for removal. Row and around magic spreads that flag through markRow and markNeighbors,
 * which both call markRemove again. dropAll runs dropColumn on every column, packing swap-ready
 * jewels toward row 0 past cells in a given state, with swap keeping the array and each jewel's
 * row and column in step.
 */
package com.game.effect;

import java.util.ArrayList;
import java.util.Random;

public class BoardLogic {

	static ArrayList pending = new ArrayList();
	private static Random random = new Random();
	private static int size = 10;
	
	/**
	 * Marks every cell in the row; any magic met along the way spreads further through markRemove.
	 */
	static void markRow(JewelActor[][] jewels, int row, int row_amount, int col_amount){
		for(int column = 0 ; column < col_amount ; column++){
			JewelActor another = jewels[row][column];
			markRemove(jewels, row_amount, col_amount, another);
		}
	}
	
	/**
	 * Visits up to eight neighbours, each bounds-checked, so a corner jewel reaches three and an
	 * edge jewel five.
	 */
	static void markNeighbors(JewelActor[][] jewels, int row_amount, int col_amount, JewelActor jewel){
		int row = jewel.getRow();
		int col = jewel.getCol();
		
		if ((col + 1 < col_amount)) {
			JewelActor adjacent = jewels[row][col + 1];
			markRemove(jewels, row_amount, col_amount, adjacent);
		}
		if ((col - 1 >= 0)) {
			JewelActor adjacent = jewels[row][col - 1];
			markRemove(jewels, row_amount, col_amount, adjacent);
		}
		if ((row + 1 < row_amount)) {
			JewelActor adjacent = jewels[row + 1][col];
			markRemove(jewels, row_amount, col_amount, adjacent);
		}
		if ((row - 1 >= 0)) {
			JewelActor adjacent = jewels[row - 1][col];
			markRemove(jewels, row_amount, col_amount, adjacent);
		}
		
		if (row + 1 < row_amount && col -1 >= 0) {
			JewelActor adjacent = jewels[row + 1][col - 1];
			markRemove(jewels, row_amount, col_amount, adjacent);
		}
		if (row + 1 < row_amount && col +1 < col_amount) {
			JewelActor adjacent = jewels[row + 1][col + 1];
			markRemove(jewels, row_amount, col_amount, adjacent);
		}
		if (row - 1 >= 0 && col -1 >= 0) {
			JewelActor adjacent = jewels[row - 1][col - 1];
			markRemove(jewels, row_amount, col_amount, adjacent);
		}
		if (row - 1 >= 0 && col + 1 < col_amount) {
			JewelActor adjacent = jewels[row - 1][col + 1];
			markRemove(jewels, row_amount, col_amount, adjacent);
		}

	}

	/* Swap two jewels' cells and Swap their position in the array*/
	static void swap(JewelActor[][] jewels, JewelActor jewel1, JewelActor jewel2) {
		int prevRow = jewel1.getRow();
		int prevCol = jewel1.getCol();
		int currRow = jewel2.getRow();
		int currCol = jewel2.getCol();
		// Both writes use coordinates read before setCell runs; calling setCell first would swap
		// the jewels' coordinates but leave the array unchanged.
		jewels[jewel2.getRow()][jewel2.getCol()] = jewel1;
		jewels[jewel1.getRow()][jewel1.getCol()] = jewel2;
		jewel1.setCell(currRow, currCol);
		jewel2.setCell(prevRow, prevCol);
	}

	/* 判断hasState 是否要下降，并且判断下降范围 */
	static boolean dropColumn(JewelActor[][] jewels, int row_amount,
			int col_amount, int column, JewelState hasState) {
		int rowStart0 = 0;
		// Finds the first row from 0 holding hasState; if there is none, rowStart0 ends at
		// row_amount and both loops below are skipped.
		while (rowStart0 < row_amount && !jewels[rowStart0][column].hasState(hasState)) {
			rowStart0++;
		}
		int rowStart = rowStart0 - 1;
		boolean dropped = false;

		for (int row = rowStart + 1; row < row_amount; row++) {
			JewelActor theJewel = jewels[row][column];
			// A removing jewel ends the scan and pushes rowStart to row_amount, so the second loop
			// does nothing.
			if (theJewel.isRemoving()) {
				rowStart = row_amount;
				break;
			}
			if (!theJewel.isDontMove()) {
				if (theJewel.isSwapReady()) {
					if (theJewel.getRow() != rowStart + 1) {
						// DONT_MOVE cells stay fixed, so the target slot rowStart + 1 skips past
						// them.
						while (rowStart + 1 < row_amount
								&& (jewels[rowStart + 1][column].isDontMove())) {
							rowStart++;
						}
						JewelActor hole = jewels[rowStart + 1][column];
						swap(jewels, theJewel, hole);

						theJewel.setState(JewelState.JEWEL_WAIT_FALL);
						rowStart++;
						dropped = true;
					} else {
						rowStart++;
					}
				}
			}
		}
		// Cells in hasState after the packed jewels are set to WAIT_FALL and packed after them the
		// same way.
		for (int row = rowStart + 1; row < row_amount; row++) {

			if (jewels[row][column].isRemoving()) {
				break;
			}
			JewelActor hole = jewels[row][column];
			if (!hole.isDontMove()) {
				if (hole.hasState(hasState)) {
					hole.setState(JewelState.JEWEL_WAIT_FALL);
					if (hole.getRow() != rowStart + 1) {
						while (rowStart + 1 < row_amount
								&& (jewels[rowStart + 1][column].isDontMove())) {
							rowStart++;
						}
						JewelActor theJewel = jewels[rowStart + 1][column];
						swap(jewels, hole, theJewel);
						rowStart++;
						dropped = true;
					} else {
						rowStart++;
						dropped = true;
					}
				}
			}
		}

		// Any cell still in hasState, such as one beyond a removing jewel, is parked as
		// COMBINE_SUSPEND.
		for (int row = 0; row < row_amount; row++) {
			if (jewels[row][column].hasState(hasState)) {
				jewels[row][column].setState(JewelState.JEWEL_COMBINE_SUSPEND);
			}
		}

		// Example with four rows and a hasState X that is neither swap-ready nor removing: X, A,
		// B, X with A and B static becomes A, B, X, X, all four WAIT_FALL, returning true.
		return dropped;
	}

	static boolean dropAll(JewelActor[][] jewels, int row_amount,
			int col_amount, JewelState hasState) {
		boolean fallen = false;
		for (int i = 0; i < col_amount; i++) {
			if (dropColumn(jewels, row_amount, col_amount, i, hasState)) {
				fallen = true;
			}
				
		}
		return fallen;
	}

	static void markRemove(JewelActor[][] jewels, int row_amount, int col_amount, JewelActor jewel) {
		// Only plain static jewels are marked, which ends the recursion: a marked jewel is
		// WAIT_REMOVE and fails this test on a second visit.
		if (!jewel.isPlainStatic()) {
			return;
		}
		jewel.setState(JewelState.JEWEL_WAIT_REMOVE).saveOrigin();

		// Magic becomes its ANI form as it spreads: AROUND marks the eight neighbours, ROW the
		// jewel's whole row.
		if (jewel.getMagic() == MagicType.MAGIC_AROUND) {
			jewel.setMagic(MagicType.MAGIC_AROUND_ANI);
			markNeighbors(jewels, row_amount, col_amount, jewel);
		} else
			if (jewel.getMagic() == MagicType.MAGIC_ROW) {
				jewel.setMagic(MagicType.MAGIC_ROW_ANI);
				markRow(jewels, jewel.getRow(), row_amount, col_amount);
		}

	}

}
