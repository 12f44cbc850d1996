/*
 * Receives score events; GameBoard sends 1 for each non-ice jewel a clear removes.
 */
package com.game.effect;

public interface ScoreListener {

	void onScore(int score);

}
