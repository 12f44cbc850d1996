/*
 * Main menu built from a layout file. The LayoutEditor draws and hit-tests its sprites and reports
 * each selection to onSelect, which branches on the sprite's text. Some entries start a PlayScreen
 * with a LevelData and a HudController.speedScale, others toggle the sound and music settings or
 * navigate to another screen. Each time the menu appears, show copies the stored settings onto the
 * music and sound buttons and starts or stops music 0 to match.
 */
package com.game.app.core.screen;

import com.b.b.layout.AssetRegistry;
import com.b.b.layout.GameSettings;
import com.b.b.layout.LayoutEditor;
import com.b.b.layout.SelectableSprite;
import com.b.b.layout.SpriteSelectionListener;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.game.effect.HudController;
import com.game.effect.LevelData;
import com.game.screen.MainGame;

public class MainMenuScreen implements SpriteSelectionListener, Screen {

	private LayoutEditor layout;
	private MainGame game;
	private AssetRegistry assets;

	public MainMenuScreen(MainGame game, Camera camera, AssetRegistry assets){
		this.assets = assets;
		this.layout = new LayoutEditor("data/screen/menu.layout", camera, assets);
		layout.load();
		layout.setListener(this);
		this.game = game;
	}

	@Override
	public void onSelect(SelectableSprite sprite) {
		// speedScale is reset to 1 on every selection, so a value of 3 left from an earlier mode
		// does not carry over; the class and slow entries set it to 3 again.
		HudController.speedScale = 1;
		if (sprite.getText().equals("class")){
			HudController.speedScale = 3;
			// This mode passes 8 and 7 with a null array, while treasure and slow pass arrays.
			LevelData data1 = new LevelData(8, 7, null);
			game.setScreen(new PlayScreen(game, data1, assets));
		}
		if (sprite.getText().equals("rate_btn")){
			if (game.assets != null)
				game.assets.activate();
			MainGame.soundManager.playSound(12);
		}
		if (sprite.getText().equals("more")){
			if (game.assets != null)
				game.assets.deactivate();
			MainGame.soundManager.playSound(12);
		}
		if (sprite.getText().equals("sound")){
			if (!GameSettings.getInstance().isSoundOn()){
				GameSettings.getInstance().setSound(true);
				// Propagate is false while a setting is on and true while it is off; show applies
				// the same pairing when the menu appears.
				sprite.setPropagate(false);
			}
			else{
				GameSettings.getInstance().setSound(false);
				sprite.setPropagate(true);
			}
			MainGame.soundManager.playSound(12);
		}
		
		if (sprite.getText().equals("music")){
			if (!GameSettings.getInstance().isMusicOn()){
				GameSettings.getInstance().setMusic(true);
				sprite.setPropagate(false);
				// Turning music on starts track 0 and turning it off stops it, so playback follows
				// the setting at once.
				MainGame.soundManager.playMusic(0);
			}
			else{
				GameSettings.getInstance().setMusic(false);
				sprite.setPropagate(true);
				MainGame.soundManager.stopMusic(0);
			}
			MainGame.soundManager.playSound(12);
		}
		if (sprite.getText().equals("play")){
			game.showLevelScreen();
			MainGame.soundManager.playSound(12);
		}
		
		if (sprite.getText().equals("treasure")){
			// Each new int[8] is zero-filled, so this passes 11 rows of eight zeros along with 10
			// and 8.
			int [][]array = {new int[8],new int[8],new int[8],new int[8],
							 new int[8],new int[8],new int[8],new int[8],
							 new int[8],new int[8],new int[8]};
			LevelData data1 = new LevelData(10, 8, array);
			game.setScreen(new PlayScreen(game, data1, assets));
		}
		if (sprite.getText().equals("slow")){
			// This case passes 9 rows of eight zeros along with 9 and 8, and also raises
			// speedScale to 3.
			int [][]array = {new int[8],new int[8],new int[8],new int[8],
					 new int[8],new int[8],new int[8],new int[8],
					 new int[8]};
			HudController.speedScale = 3;
			LevelData data1 = new LevelData(9, 8, array);
			game.setScreen(new PlayScreen(game, data1, assets));
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render(float delta) {
		layout.render(delta);
	}

	@Override
	public void hide() {
	}

	@Override
	public void show() {
		// Input is re-enabled and the buttons are synced here, so returning from another screen
		// restores them to the stored settings.
		layout.enableInput();
		if (GameSettings.getInstance().isMusicOn()){
			layout.findButton("music").setPropagate(false);
			layout.findButton("music").select();
			MainGame.soundManager.playMusic(0);
		}
		else{
			layout.findButton("music").setPropagate(true);
			layout.findButton("music").deselect();
			MainGame.soundManager.stopMusic(0);
		}
		if (GameSettings.getInstance().isSoundOn()){
			layout.findButton("sound").setPropagate(false);
			layout.findButton("sound").select();
		}
		else{
			layout.findButton("sound").setPropagate(true);
			layout.findButton("sound").deselect();
		}
	}

	@Override
	public void dispose() {
		layout.dispose();
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}

}
