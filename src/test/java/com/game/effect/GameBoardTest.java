package com.game.effect;

import static com.game.screen.GdxHarness.act;
import static com.game.screen.GdxHarness.chain;
import static com.game.screen.GdxHarness.drag;
import static com.game.screen.GdxHarness.moveThrough;
import static com.game.screen.GdxHarness.paint;
import static com.game.screen.GdxHarness.paintAll;
import static com.game.screen.GdxHarness.release;
import static com.game.screen.GdxHarness.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.b.b.layout.AssetRegistry;
import com.badlogic.gdx.math.Vector2;
import com.game.screen.GdxHarness;

import org.junit.Before;
import org.junit.Test;

public class GameBoardTest {

    private GameBoard board;

    /** A classic 8x7 board after its level intro: every jewel static in its cell, one type. */
    @Before
    public void playedIn() {
        GdxHarness.loadedGame();
        AssetRegistry assets = GdxHarness.assets();
        run(() -> {
            board = new GameBoard(assets, score -> { });
            board.loadLevel(new LevelData(8, 7, null));
        });
        assertTrue(board.getJewels()[0][0].getY() > 800);
        act(board, 3);
        paintAll(board, 0, MagicType.MAGIC_NULL);
    }

    private static int[] cell(int row, int col) {
        return new int[] {row, col};
    }

    private void assertSettled() {
        for (JewelActor[] row : board.getJewels()) {
            for (JewelActor jewel : row) {
                assertEquals(JewelState.JEWEL_STATIC, jewel.getState());
                Vector2 home = GameBoard.cellToScreen(jewel.getRow(), jewel.getCol());
                assertEquals(home.x, jewel.getX(), 0.01f);
                assertEquals(home.y, jewel.getY(), 0.01f);
            }
        }
    }

    @Test
    public void chainClearsScoresAndTheColumnsRefill() {
        assertSettled();
        paint(board.getJewels()[0][0], 1, MagicType.MAGIC_NULL);
        paint(board.getJewels()[1][1], 1, MagicType.MAGIC_NULL);
        paint(board.getJewels()[1][2], 1, MagicType.MAGIC_NULL);
        paint(board.getJewels()[0][3], 1, MagicType.MAGIC_NULL);
        drag(board, cell(0, 0), cell(1, 1), cell(1, 2), cell(0, 3));
        assertEquals(4, board.selectedJewels.size());
        release(board, cell(0, 3));
        // 5 * (4 - 1) for each of the four.
        assertEquals(60, board.getScore());
        act(board, 4);
        assertSettled();
    }

    @Test
    public void chainRules() {
        // A jewel of another type does not join; dragging back onto the one before drops the last.
        paint(board.getJewels()[0][2], 1, MagicType.MAGIC_NULL);
        drag(board, cell(0, 0), cell(0, 1), cell(0, 2), cell(1, 2), cell(1, 1));
        assertEquals(4, board.selectedJewels.size());
        moveThrough(board, cell(1, 2));
        assertEquals(3, board.selectedJewels.size());
        release(board, cell(1, 2));
        assertEquals(30, board.getScore());
        act(board, 4);
        // Two score nothing; one is not a chain at all.
        paintAll(board, 0, MagicType.MAGIC_NULL);
        chain(board, cell(5, 5), cell(5, 6));
        assertEquals(30, board.getScore());
        chain(board, cell(6, 0));
        assertEquals(JewelState.JEWEL_STATIC, board.getJewels()[6][0].getState());
        act(board, 4);
        assertSettled();
    }

    @Test
    public void magicWidensOrResistsTheClear() {
        // Row magic takes the whole row: 7 jewels at 5 * 6 each.
        board.getJewels()[0][1].setMagic(MagicType.MAGIC_ROW);
        chain(board, cell(0, 0), cell(0, 1));
        assertEquals(210, board.getScore());
        act(board, 4);
        // Around magic takes the 8 neighbours: (3,3) and (3,4) plus 7 more, 9 at 5 * 8 each.
        paintAll(board, 0, MagicType.MAGIC_NULL);
        board.getJewels()[3][3].setMagic(MagicType.MAGIC_AROUND);
        chain(board, cell(3, 3), cell(3, 4));
        assertEquals(210 + 360, board.getScore());
        act(board, 4);
        // Ice stays, loses its magic and scores nothing; the other two score 5 * 2 each.
        paintAll(board, 0, MagicType.MAGIC_NULL);
        board.getJewels()[6][1].setMagic(MagicType.MAGIC_ICE);
        chain(board, cell(6, 0), cell(6, 1), cell(6, 2));
        assertEquals(210 + 360 + 20, board.getScore());
        assertEquals(MagicType.MAGIC_NULL, board.getJewels()[6][1].getMagic());
        act(board, 4);
        assertSettled();
    }

    @Test
    public void magicAppearsOverTime() {
        act(board, 60);
        int magic = 0;
        for (JewelActor[] row : board.getJewels()) {
            for (JewelActor jewel : row) {
                magic += jewel.hasNoMagic() ? 0 : 1;
            }
        }
        assertTrue(magic > 0);
    }
}
