/*
 * Callback receiving the SelectableSprite that was chosen.
 */
package com.b.b.layout;

public interface SpriteSelectionListener {
	void onSelect(SelectableSprite theItem);
}
