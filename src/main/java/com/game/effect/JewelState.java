/*
 * Jewel lifecycle states, which JewelActor groups into swap-ready, removing and waiting-remove
 * sets.
 */
package com.game.effect;

public enum JewelState {
	JEWEL_INIT ,
	JEWEL_DONT_MOVE,
	JEWEL_WAIT_FOLD,
	JEWEL_WAIT_REMOVE,
	JEWEL_WAIT_RANDOM_REMOVE,
	JEWEL_WAIT_FALL,
	JEWEL_WAIT_FALLING,
	JEWEL_FOLD,
	JEWEL_HIDE,
	JEWEL_COMBINE,
	JEWEL_COMBINE_SUSPEND,
	JEWEL_STATIC,
	JEWEL_WAIT_SWAP,
	JEWEL_WAIT_SWAP_FINISH,
	JEWEL_WAIT_SWAP_SECOND,
}
