/*
 * Builds a fixed 480×800 scene2d pause screen. A background table holds a single-column table with
 * a title and then resume, restart and menu buttons, separated by 50-high gap rows. Each button's
 * listener reads this screen's package-visible game and gameScreen fields, so setGameScreen must
 * receive the paused PlayScreen before resume or restart is clicked. The stage is built once, in
 * the constructor. show routes input to it, and render advances and draws it.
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

public class PauseScreen implements Screen {

	private AssetRegistry assets;
	private Stage stage;

	PlayScreen gameScreen;
	MainGame game;

	public PauseScreen(MainGame game,AssetRegistry assets){
		this.game = game;
		this.assets = assets;
		stage = new Stage(new StretchViewport(480, 800));
		build();
	}

	public void build(){
		// tb spans the whole 480×800 virtual area and supplies the background; the inner table is
		// added to it only after all of its rows are built.
		Table tb = new Table();
		tb.setWidth(480);
		tb.setHeight(800);
		tb.setBackground(new TextureRegionDrawable(assets.getSprite("sprite", "Background2")));
		Table table = new Table();
		table.setWidth(480);
		table.setHeight(800);
		// the dark nine-patch is built but not applied as the table background
		new NinePatchDrawable(new NinePatch(assets.getSprite("sprite","BackBlack"),16,16,16,16));

		table.row();
		table.add(new Image(assets.getSprite("Screen", "pausetitle")));
		table.row();
		// An empty cell with a fixed height acts as a vertical gap of 50 virtual pixels between
		// items.
		table.add().height(50);
		table.row();
		ImageButtonStyle ibStyle = new ImageButton.ImageButtonStyle();
		ibStyle.up = new SpriteDrawable(assets.getSprite("Screen","resume"));
		ibStyle.up = new SpriteDrawable(assets.getSprite("Screen","resume"));
		ImageButton ib = new ImageButton(ibStyle);
		ib.addListener(new PauseResumeListener(this));
		// Padding of 20 on each side makes the single column 40 wider than its widest button.
		table.add(ib).padLeft(20).padRight(20);
		table.row();
		table.add().height(50);
		table.row();
		ImageButtonStyle ibStyle2 = new ImageButton.ImageButtonStyle();
		ibStyle2.up = new SpriteDrawable(assets.getSprite("Screen","restart"));
		ibStyle2.up = new SpriteDrawable(assets.getSprite("Screen","restart"));
		ImageButton ib2 = new ImageButton(ibStyle2);
		ib2.addListener(new PauseRestartListener(this));
		table.add(ib2).padLeft(20).padRight(20);
		table.row();
		table.add().height(50);
		table.row();
		ImageButtonStyle ibStyle3 = new ImageButton.ImageButtonStyle();
		ibStyle3.up = new SpriteDrawable(assets.getSprite("Screen","menu"));
		ibStyle3.up = new SpriteDrawable(assets.getSprite("Screen","menu"));
		ImageButton ib3 = new ImageButton(ibStyle3);
		ib3.addListener(new PauseMenuListener(this));
		table.add(ib3).padLeft(20).padRight(20);
		// A table cell centres its actor by default, so the button column ends up centred inside
		// the full-screen background.
		tb.add(table);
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
		// run each time the pause screen is shown.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void dispose() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void pause() {
	}
}
