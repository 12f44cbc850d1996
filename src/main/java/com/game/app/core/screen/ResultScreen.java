/*
 * Shows the end-of-level panel with best, target and player score labels, three stars, and buttons
 * for next level, retry and menu. setResult fills the labels and the star count. setLevelScreen
 * supplies the PlayScreen that the next and retry listeners reuse, so it must be set before those
 * buttons are clicked. show() resets the stars and queues one animation per earned star;
 * StarSwapAction reads fadedStarDrawables, and AnimationDoneRunnable plays a sound as each
 * animation finishes.
 */
package com.game.app.core.screen;

import com.b.b.layout.Alignment;
import com.b.b.layout.AssetRegistry;
import com.b.b.layout.ScoreLabel;
import com.game.screen.MainGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ResultScreen implements Screen {

	private int yourScore = 0;
	private int bestScore = 0;
	private int targetScore = 0;
	private AssetRegistry assets;
	private Table table;
	private Image[] starImages = new Image[3];
	private Stage stage;
	private ScoreLabel yourScoreLabel;
	private ScoreLabel bestScoreLabel;
	private ScoreLabel targetScoreLabel;
	/**
	 * Full-star drawables, restored on every show().
	 */
	private TextureRegionDrawable[] starDrawables = new TextureRegionDrawable[3];
	/**
	 * Indexed by star; StarSwapAction swaps one in at the start of each earned star's shrink-out
	 * phase.
	 */
	TextureRegionDrawable[] fadedStarDrawables = new TextureRegionDrawable[3];
	int starsEarned = 0;
	PlayScreen levelScreen;
	MainGame game;

	public ResultScreen(MainGame game, AssetRegistry assets) {
		table = new Table();
		this.game = game;
		this.assets = assets;
		stage = new Stage(new StretchViewport(480, 800));
		// Each star gets its own drawable pair, so swapping one does not affect the others.
		for (int i = 0; i < starImages.length; i++) {
			starDrawables[i] = new TextureRegionDrawable(assets.getSprite(
					"Screen", "star1"));
			fadedStarDrawables[i] = new TextureRegionDrawable(assets.getSprite(
					"Screen", "star2"));
			starImages[i] = new Image(starDrawables[i]);
		}
		buildLayout();
	}

	public void buildLayout() {
		Table wrapper = new Table();
		wrapper.setWidth(480);
		wrapper.setHeight(800);
		wrapper.setBackground(new TextureRegionDrawable(assets.getSprite(
				"sprite", "Background2")));
		wrapper.add(table);
		table.setWidth(480);
		table.setHeight(800);
		// The 16-pixel borders keep the corners unstretched while the panel is sized to 480x800.
		table.setBackground(new NinePatchDrawable(new NinePatch(assets
				.getSprite("sprite", "BackBlack"), 16, 16, 16, 16)));
		// Spans two columns because the last row holds two buttons side by side.
		table.add(new Image(assets.getSprite("Screen", "complete"))).colspan(2);
		table.row();
		table.add().height(30);
		table.row();
		bestScoreLabel = assets.getSpriteFontCopy("Combo1");
		bestScoreLabel.setFrame(assets.getSprite("Screen", "bestscore"),
				Alignment.LEFT_RIGHT);
		bestScoreLabel.setAlignment(360, Alignment.LEFT_RIGHT);
		bestScoreLabel.setColor(new Color(1, 0, 0, 1));

		yourScoreLabel = assets.getSpriteFontCopy("Combo1");
		yourScoreLabel.setFrame(assets.getSprite("Screen", "yourscore"),
				Alignment.LEFT_RIGHT);
		yourScoreLabel.setAlignment(360, Alignment.LEFT_RIGHT);
		yourScoreLabel.setColor(new Color(0, 1, 0, 1));

		targetScoreLabel = assets.getSpriteFontCopy("Combo1");

		targetScoreLabel.setFrame(assets.getSprite("Screen", "targetscore"),
				Alignment.LEFT_RIGHT);
		targetScoreLabel.setAlignment(360, Alignment.LEFT_RIGHT);
		// Each component is scaled from the 0–255 range to the 0–1 range that Color expects.
		targetScoreLabel.setColor(new Color(245 / 255f, 188 / 255f,
				2 / 255f, 1));

		table.row();
		table.add(bestScoreLabel).height(60).width(300).expand().colspan(2);
		table.row();
		table.row();
		table.add(targetScoreLabel).height(60).width(300).expand().colspan(2);
		table.row();
		table.row();
		table.add(yourScoreLabel).height(60).width(300).expand().colspan(2);
		table.row();
		table.add().height(60);
		table.row();
		Table starTable = new Table();
		starTable.row();
		starTable.add(starImages[0]).width(40).height(40);
		starTable.add().width(40);
		starTable.add(starImages[1]).width(40).height(40);
		starTable.add().width(40);
		starTable.add(starImages[2]).width(40).height(40);
		starTable.center();

		table.add(starTable).center().colspan(2);

		table.row();
		table.add().height(60);
		table.row();
		ImageButtonStyle style = new ImageButtonStyle();
		style.up = new SpriteDrawable(assets.getSprite("Screen", "nextbutton"));
		style.up = new SpriteDrawable(assets.getSprite("Screen", "nextbutton"));
		ImageButton nextButton = new ImageButton(style);
		nextButton.addListener(new NextLevelListener(this));
		table.add(nextButton).colspan(2);
		table.row();
		ImageButtonStyle style1 = new ImageButtonStyle();

		style1.up = new SpriteDrawable(assets.getSprite("Screen", "restart"));
		style1.up = new SpriteDrawable(assets.getSprite("Screen", "restart"));

		ImageButton tryAgainButton = new ImageButton(style1);
		tryAgainButton.addListener(new RetryListener(this));
		table.add(tryAgainButton).padRight(30).padLeft(20);

		ImageButtonStyle style2 = new ImageButtonStyle();

		style2.up = new SpriteDrawable(assets.getSprite("Screen", "menu"));
		style2.up = new SpriteDrawable(assets.getSprite("Screen", "menu"));

		ImageButton backButton = new ImageButton(style2);
		backButton.addListener(new MenuListener(this));

		table.add(backButton).padLeft(30).padRight(20);
		stage.addActor(wrapper);
	}

	public void setResult(int yourScore, int bestScore, int targetScore,
			int starts) {
		this.yourScore = yourScore;
		this.bestScore = bestScore;
		// Negative stored bests display as 0.
		if (this.bestScore < 0)
			this.bestScore = 0;
		this.targetScore = targetScore;
		this.starsEarned = starts;
		yourScoreLabel.setValue(this.yourScore, true);
		bestScoreLabel.setValue(this.bestScore, false);
		targetScoreLabel.setValue(this.targetScore, false);
	}

	public void setLevelScreen(PlayScreen levelScreen) {
		this.levelScreen = levelScreen;
	}

	@Override
	public void dispose() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
		// Only the player's score label is refreshed each frame.
		yourScoreLabel.refresh();
		stage.act(delta);
		stage.draw();

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(stage);

		// Keeps the loop below within the three star images; a negative count runs no animation.
		if (starsEarned > 3) {
			starsEarned = 0;
		}
		for (int i = 0; i < 3; i++) {
			// The screen is reused, so each show undoes the previous run: full drawable, scale 1,
			// fully opaque, no pending actions.
			starImages[i].setDrawable(starDrawables[i]);
			starImages[i].setScale(1);
			starImages[i].getColor().a = 1;
			starImages[i].clearActions();
			// A centred origin makes the scaling grow around the middle of the star.
			starImages[i].setOrigin(starImages[i].getWidth() / 2,
					starImages[i].getHeight() / 2);
		}
		for (int i = 0; i < starsEarned; i++) {
			// Star i waits 0.8·(i+1) seconds. For the next 0.4 s it scales to 4 and fades out,
			// with its drawable swapped at once. For 0.3 s after that it returns to scale 1 and
			// fades in, and then a sound plays. For example, with two stars, the first animates
			// from 0.8 to 1.5 s and the second from 1.6 to 2.3 s.
			starImages[i]
					.addAction(Actions.sequence(
							Actions.delay(0.8f * (i + 1)),
							Actions.parallel(Actions.scaleTo(4, 4, 0.4f),
									Actions.fadeOut(0.4f),
									Actions.run(new StarSwapAction(this,
											starImages[i], i))), Actions
									.parallel(Actions.scaleTo(1, 1, 0.3f),
											Actions.fadeIn(0.3f)), Actions
									.run(new AnimationDoneRunnable(this))));

		}

	}
}
