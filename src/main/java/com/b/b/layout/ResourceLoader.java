/*
 * Base for AssetManager subclasses, each of which implements loadAll.
 */
package com.b.b.layout;

import com.badlogic.gdx.assets.AssetManager;

public abstract class ResourceLoader extends AssetManager {
	public abstract void loadAll();
}
