/*
 * Builds a fixed 480×800 scene2d stage for the game-over state, with a title image above a menu
 * button and a restart button. Each button's listener reads this screen's package-visible game and
 * gameScreen fields. The layout is built once, in the constructor. After that, show routes input
 * to the stage and render advances and draws it each frame. setGameScreen must be called before
 * restart is clicked, because that listener calls retry on gameScreen.
 */
package com.game.app.core.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.b.b.layout.AssetRegistry;
import com.game.screen.MainGame;

public class GameOverScreen implements Screen {

	private AssetRegistry assets;
	private Stage stage;
	private int elapsed=0;
	private int attempts=0;
	private Table table = new Table();

	PlayScreen gameScreen;
	MainGame game;

	public GameOverScreen(MainGame game,AssetRegistry assets){
		this.game = game;
		this.assets = assets;
		// Every size set in build is in this 480×800 virtual space, not in window pixels.
		stage = new Stage(new StretchViewport(480, 800));
		build();
	}

	public void build(){
		Table tb = new Table();
		tb.setWidth(480);
		tb.setHeight(800);
		tb.setBackground(new TextureRegionDrawable(assets.getSprite("sprite", "Background2")));

		// table sits inside tb, so tb supplies the full-screen background and table adds the dark
		// panel on top of it.
		tb.add(table);

		table.setWidth(480);
		table.setHeight(800);
		// The four 16s are the nine-patch's left, right, top and bottom borders, which keep their
		// size while the middle stretches to fill 480×800.
		table.setBackground(new NinePatchDrawable(new NinePatch(assets.getSprite("sprite","BackBlack"),16,16,16,16)));

		// colspan(2) lets the title span both button columns of the row below; the next empty cell
		// is a 120-high gap.
		table.add(new Image(assets.getSprite("Screen", "gameover"))).colspan(2);
		table.row();
		table.add().height(120);
		table.row();

		ImageButtonStyle ibStyle = new ImageButton.ImageButtonStyle();
		ibStyle.up = new SpriteDrawable(assets.getSprite("Screen","menu"));
		ibStyle.up = new SpriteDrawable(assets.getSprite("Screen","menu"));
		ImageButton ib = new ImageButton(ibStyle);
		ib.addListener(new GameOverMenuListener(this));
		table.add(ib);

		ImageButtonStyle ibStyle2 = new ImageButton.ImageButtonStyle();
		ibStyle2.up = new SpriteDrawable(assets.getSprite("Screen","restart"));
		ibStyle2.up = new SpriteDrawable(assets.getSprite("Screen","restart"));
		ImageButton ib2 = new ImageButton(ibStyle2);
		ib2.addListener(new GameOverRestartListener(this));
		table.add(ib2);
		stage.addActor(tb);
	}

	public void setGameScreen(PlayScreen gameScreen) {
		this.gameScreen = gameScreen;
	}
	
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void render(float delta) {
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void hide() {
	}

	@Override
	public void show() {
		// The buttons receive clicks only while the stage is the input processor, so this has to
		// run each time the screen is shown.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}
}
