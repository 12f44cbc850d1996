/*
 * Polls asset loaders each frame and shows a splash layout while they run, then hands off through
 * a LoadCallback. render advances the first loader whose progress is below 1. Once the registry
 * itself reports full progress, it builds the splash and centres its title. When every loader is
 * complete, it finishes their loads, disposes the splash and registry, and calls onFinished.
 * setAssets must be called before the first render.
 */
package com.game.app.core.screen;

import com.b.b.layout.AssetRegistry;
import com.b.b.layout.GameCamera;
import com.b.b.layout.LayoutEditor;
import com.b.b.layout.ResourceLoader;
import com.b.b.layout.SelectableSprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;

import java.util.ArrayList;

public class LoadingScreen implements Screen {

	private AssetRegistry assets;
	private LayoutEditor splash;
	private ArrayList<ResourceLoader>loaders = new ArrayList<ResourceLoader>();
	private boolean finished = false;
	private LoadCallback callback;
	
	public LoadingScreen(LoadCallback callback) {
		this.callback = callback;
	}

	public void finishLoaders(){
		for (ResourceLoader loader : loaders){
			loader.loadAll();
		}
	}
	
	public void addLoader(ResourceLoader loader){
		loaders.add(loader);
	}
	
	public void setAssets(AssetRegistry assets) {
		this.assets = assets;
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render(float delta) {
		// Only one unfinished loader advances per frame. finished becomes true only if the loop
		// reaches the last loader without breaking, and with no loaders it keeps its start value
		// of false.
		for (AssetManager manager : loaders){
			if (manager.getProgress()<1){
				manager.update();
				this.finished = false;
				break;
			}
			else{
				finished = true;
			}
		}
		// The splash == null test makes this block run a single time.
		if (assets.getProgress() >= 1 && splash == null){
			assets.update();
			assets.loadAll();
			splash = new LayoutEditor("data/splash_screen.lt", GameCamera.getInstance().getCamera(), assets);
			splash.load();
			Gdx.input.setInputProcessor(splash);
			SelectableSprite label = splash.findButton("title");
			// Centres the title in the 480-wide space; for example, a label 200 wide is placed at
			// x = 140.
			label.setX((480-label.getWidth())/2);
		}
		
		if (splash != null)
			splash.render(delta);
		if (finished){
			this.finishLoaders();
			this.dispose();
			callback.onFinished();
		}
	}

	@Override
	public void hide() {
	}

	@Override
	public void show() {
	}

	@Override
	public void dispose() {
		if (splash != null)
			splash.dispose();
		if (assets != null)
			assets.dispose();

	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}
}
