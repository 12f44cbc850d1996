/*
 * Drives a real GameBoard through the headless harness to test chain rules, scoring, magic effects
 * and column refill. Before each test, playedIn loads an 8x7 level, plays three seconds so the
 * intro finishes, then gives every jewel type 0 and no magic. A test then repaints chosen cells as
 * type 1 or sets magic on them. It drags chains with the harness's touch helpers, which work in
 * cell coordinates, and reads getScore(). Four more seconds of play let the cleared columns
 * refill. Within one test the score keeps growing, so each expected value adds to the previous
 * one.
 */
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
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import com.b.b.layout.AssetRegistry;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.game.screen.GdxHarness;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class GameBoardTest {

    /**
     * Rebuilt by playedIn before each test and indexed as getJewels()[row][col], the same order
     * cell() uses.
     */
    private GameBoard board;

    /** A classic 8x7 board after its level intro: every jewel static in its cell, one type. */
    @Before
    public void playedIn() {
        GdxHarness.loadedGame();
        AssetRegistry assets = GdxHarness.assets();
        run(() -> {
            // Built and loaded on the app thread because the board makes sprites from the asset
            // registry; the score callback does nothing, since tests read getScore() directly.
            board = new GameBoard(assets, score -> { });
            board.loadLevel(new LevelData(8, 7, null));
        });
        // Right after loading, the jewels sit above the 800-pixel screen, so the intro drops them
        // in rather than placing them.
        assertTrue(board.getJewels()[0][0].getY() > 800);
        // Three seconds, in 1/60 s steps, is enough for every jewel to land; the repaint that
        // follows replaces the dealt types, so the tests decide which jewels match.
        act(board, 3);
        paintAll(board, 0, MagicType.MAGIC_NULL);
    }

    /**
     * Packs a {row, col} pair in the form that chain, drag, moveThrough and release take.
     */
    private static int[] cell(int row, int col) {
        return new int[] {row, col};
    }

    /**
     * Fails unless every jewel is JEWEL_STATIC and lies within 0.01 of the screen point
     * cellToScreen gives for its own row and column, so nothing is still falling or tweening.
     */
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
        // The baseline must already be settled, so any later failure comes from the chain and not
        // from the intro.
        assertSettled();
        // The four type-1 cells link (0,0) to (1,1) diagonally, (1,1) to (1,2) sideways and (1,2)
        // to (0,3) diagonally, so all four joining shows that diagonal neighbours chain.
        paint(board.getJewels()[0][0], 1, MagicType.MAGIC_NULL);
        paint(board.getJewels()[1][1], 1, MagicType.MAGIC_NULL);
        paint(board.getJewels()[1][2], 1, MagicType.MAGIC_NULL);
        paint(board.getJewels()[0][3], 1, MagicType.MAGIC_NULL);
        drag(board, cell(0, 0), cell(1, 1), cell(1, 2), cell(0, 3));
        // All four are selected during the drag, before release.
        assertEquals(4, board.selectedJewels.size());
        release(board, cell(0, 3));
        // 5 * (4 - 1) for each of the four.
        assertEquals(60, board.getScore());
        // Four seconds lets the emptied cells refill from above and land.
        act(board, 4);
        assertSettled();
    }

    @Test
    public void chainRules() {
        // A jewel of another type does not join; dragging back onto the one before drops the last.
        paint(board.getJewels()[0][2], 1, MagicType.MAGIC_NULL);
        // (0,2) is type 1 and is refused, but the drag continues from (0,1) to the diagonal (1,2)
        // and on to (1,1), giving (0,0), (0,1), (1,2), (1,1).
        drag(board, cell(0, 0), cell(0, 1), cell(0, 2), cell(1, 2), cell(1, 1));
        assertEquals(4, board.selectedJewels.size());
        moveThrough(board, cell(1, 2));
        // Moving back onto (1,2), the cell before the last, drops (1,1) and leaves three.
        assertEquals(3, board.selectedJewels.size());
        release(board, cell(1, 2));
        // Three jewels at 5 * (3 - 1) = 10 each gives 30.
        assertEquals(30, board.getScore());
        act(board, 4);
        // Two score nothing; one is not a chain at all.
        paintAll(board, 0, MagicType.MAGIC_NULL);
        // A plain pair leaves the score at 30, yet the magic tests below clear a pair when one of
        // its jewels carries magic.
        chain(board, cell(5, 5), cell(5, 6));
        assertEquals(30, board.getScore());
        chain(board, cell(6, 0));
        // A one-cell chain leaves its jewel JEWEL_STATIC, so no clear started on it.
        assertEquals(JewelState.JEWEL_STATIC, board.getJewels()[6][0].getState());
        act(board, 4);
        assertSettled();
    }

    @Test
    public void magicWidensOrResistsTheClear() {
        // Row magic takes the whole row: 7 jewels at 5 * 6 each.
        board.getJewels()[0][1].setMagic(MagicType.MAGIC_ROW);
        // Both chained cells lie in row 0, the row the magic on (0,1) sweeps. The pay per jewel
        // follows the count n cleared, 5 * (n - 1), here n = 7.
        chain(board, cell(0, 0), cell(0, 1));
        assertEquals(210, board.getScore());
        act(board, 4);
        // Around magic takes the 8 neighbours: (3,3) and (3,4) plus 7 more, 9 at 5 * 8 each.
        paintAll(board, 0, MagicType.MAGIC_NULL);
        board.getJewels()[3][3].setMagic(MagicType.MAGIC_AROUND);
        chain(board, cell(3, 3), cell(3, 4));
        // 210 carried over, plus 9 * 40 = 360.
        assertEquals(210 + 360, board.getScore());
        act(board, 4);
        // Ice stays, loses its magic and scores nothing; the other two score 5 * 2 each.
        paintAll(board, 0, MagicType.MAGIC_NULL);
        // The ice jewel sits in the middle of the chain, between (6,0) and (6,2).
        board.getJewels()[6][1].setMagic(MagicType.MAGIC_ICE);
        chain(board, cell(6, 0), cell(6, 1), cell(6, 2));
        // The rate still counts all three chained jewels, 5 * (3 - 1) = 10, but only the two
        // cleared ones are paid, adding 20.
        assertEquals(210 + 360 + 20, board.getScore());
        assertEquals(MagicType.MAGIC_NULL, board.getJewels()[6][1].getMagic());
        act(board, 4);
        assertSettled();
    }

    @Test
    public void aRetypedJewelAndTweenedSpritesStandWhereTheyAreSent() {
        // A jewel given a new type in place draws its new sprite on its own centre.
        JewelActor jewel = board.getJewels()[2][3];
        // Type 1 gives the jewel new candy pools, so its sprite is swapped in place.
        paint(jewel, 1, MagicType.MAGIC_NULL);
        Batch batch = mock(Batch.class);
        ArgumentCaptor<float[]> corners = ArgumentCaptor.forClass(float[].class);
        run(() -> {
            jewel.draw(batch, 1);
            // Offset 0 and count 20 mean a single quad, four vertices of libGDX's five floats
            // each, drawn with one texture.
            verify(batch).draw(any(Texture.class), corners.capture(), eq(0), eq(20));
            // Indices 0,1 and 10,11 are the x,y of opposite corners, so their midpoint is the
            // quad's centre, which must match the actor's position.
            assertEquals(jewel.getX(), (corners.getValue()[0] + corners.getValue()[10]) / 2, 0.01f);
            assertEquals(jewel.getY(), (corners.getValue()[1] + corners.getValue()[11]) / 2, 0.01f);
        });
        // HUD sprite tweens: 2 moves y, 4 moves x and y and scales.
        Sprite lifted = new Sprite();
        Sprite sent = new Sprite();
        TweenManager tweens = new TweenManager();
        Tween.to(lifted, 2, 1).target(300).start(tweens);
        Tween.to(sent, 4, 1).target(10, 20, 2).start(tweens);
        // Two seconds is twice each tween's 1-second duration, so both finish and the sprites rest
        // exactly on their targets.
        tweens.update(2);
        assertEquals(300, lifted.getY(), 0.01f);
        assertEquals(10, sent.getX(), 0.01f);
        assertEquals(20, sent.getY(), 0.01f);
        assertEquals(2, sent.getScaleX(), 0.01f);
        // A level with no layouts has no holes to read.
        assertEquals(0, new LevelData(8, 7, null).getCell(0, 0));
    }

    @Test
    public void magicAppearsOverTime() {
        // Sixty seconds of play with no input. The board starts with no magic after playedIn, so
        // any magic counted here came from the magic timer.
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
