/*
 * Jewel effects; markRemove turns ROW and AROUND into their ANI forms.
 */
package com.game.effect;

public enum MagicType {
	MAGIC_NULL ,
	MAGIC_ICE ,
	MAGIC_ROW ,  //行
	MAGIC_AROUND ,  //周围8个方向
	MAGIC_ROW_ANI,
	MAGIC_AROUND_ANI;

}
