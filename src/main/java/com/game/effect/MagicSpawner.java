/*
 * Implements the board's random magic events by placing one kind of magic on a random jewel.
 */
package com.game.effect;

import com.game.screen.MainGame;

class MagicSpawner implements RandomEventHandler {
	final GameBoard board;

	MagicSpawner(GameBoard game) {
		board = game;
	}

	@Override
	public void spawnAroundMagic() {
		// One random cell is tried per event; if it is not static, is selected or already has
		// magic, nothing happens and no other cell is tried.
		JewelActor jewel = board.jewels[board.random.nextInt(GameBoard.rowCount)][board.random.nextInt(GameBoard.columnCount)];
		if (jewel.isStatic() && !jewel.isSelected() && jewel.hasNoMagic()) {
			jewel.setMagic(MagicType.MAGIC_AROUND);
			MainGame.soundManager.playSound(16);
		}
	}

	@Override
	public void spawnIceMagic() {
		JewelActor jewel = board.jewels[board.random.nextInt(GameBoard.rowCount)][board.random.nextInt(GameBoard.columnCount)];
		if (jewel.isStatic() && !jewel.isSelected() && jewel.hasNoMagic()) {
			jewel.setMagic(MagicType.MAGIC_ICE);
			// Ice uses its own sound; around and row magic share one.
			MainGame.soundManager.playSound(14);
		}
	}

	@Override
	public void spawnRowMagic() {
		JewelActor jewel = board.jewels[board.random.nextInt(GameBoard.rowCount)][board.random.nextInt(GameBoard.columnCount)];
		if (jewel.isStatic() && !jewel.isSelected() && jewel.hasNoMagic()) {
			jewel.setMagic(MagicType.MAGIC_ROW);
			MainGame.soundManager.playSound(16);
		}
	}
}
