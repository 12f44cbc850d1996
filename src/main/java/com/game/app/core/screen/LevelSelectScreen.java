/*
 * Builds a vertically scrolling list with one row per level from the level config, each showing a
 * level number, last, best and target scores and three stars. The constructor loads level data and
 * then builds the widgets once, while show() refreshes the texts and unlock state from
 * GameSettings each time the screen appears. Row drawables in levelRows are shared with
 * LevelRowListener, which only starts rows marked pressed here.
 */
package com.game.app.core.screen;

import com.b.b.layout.AssetRegistry;
import com.b.b.layout.GameSettings;
import com.game.effect.LevelData;
import com.game.screen.MainGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class LevelSelectScreen implements Screen {
	Table listTable;
	MainGame game;
	AssetRegistry assets;
	private Stage stage;
	LevelData levelData;
	/**
	 * For each level, index 0 holds the last-score label and index 1 holds the best-score label.
	 */
	private Label[][] scoreLabels;
	private Label[] levelTitles;
	/**
	 * One row background per level; its pressed flag marks the level as playable.
	 */
	SwitchableSpriteDrawable[] levelRows;
	private SwitchableSpriteDrawable[][] starImages;

	public LevelSelectScreen(MainGame game, AssetRegistry assets) {
		this.game = game;
		this.assets = assets;
		stage = new Stage(new StretchViewport(480, 800));
		// Must run before buildList, which sizes every array from levelData.getLayoutCount().
		loadLevelData();
		buildList();
	}

	private void buildList() {
		scoreLabels = new Label[levelData.getLayoutCount()][2];
		levelTitles = new Label[levelData.getLayoutCount()];
		levelRows = new SwitchableSpriteDrawable[levelData.getLayoutCount()];
		starImages = new SwitchableSpriteDrawable[levelData.getLayoutCount()][3];
		listTable = new Table();
		LabelStyle levelIDLabelStyle = new LabelStyle();
		levelIDLabelStyle.font = assets.getFont("LevId");
		LabelStyle levelDescriptionLabel = new LabelStyle();
		levelDescriptionLabel.font = assets.getFont("LevDes");
		LabelStyle levelTitleLabel = new LabelStyle();
		levelTitleLabel.font = assets.getFont("LevTit");
		int[] bestScores = GameSettings.getInstance().getScores("levelbest");
		for (int i = 0; i < levelData.getLayoutCount(); i++) {
			Table row = new Table();
			// One-based level number that LevelRowListener parses back into an index.
			row.setName(String.valueOf(i + 1));
			SwitchableSpriteDrawable drawableRow = new SwitchableSpriteDrawable(
					assets.getSprite("Screen", "levlist2"),
					assets.getSprite("Screen", "levlist"));
			row.setBackground(drawableRow);
			levelRows[i] = drawableRow;
			Table middleTable = new Table();
			Table rightTable = new Table();

			middleTable.row();
			middleTable.add(new Label("last score", levelTitleLabel)).width(100);
			middleTable.add(new Label("best score", levelTitleLabel)).width(100);
			middleTable.add(new Label("target", levelTitleLabel)).width(60);
			middleTable.row();
			// Placeholder texts that show() replaces with the stored scores.
			Label lastScores = new Label(String.valueOf(i),
					levelDescriptionLabel);
			middleTable.add(lastScores).width(100);
			Label bestOfScores = new Label(String.valueOf(i),
					levelDescriptionLabel);
			middleTable.add(bestOfScores).width(100);
			middleTable.add(new Label(String.valueOf(levelData
					.getTargetScore(i)), levelDescriptionLabel)).width(60);
			scoreLabels[i][0] = lastScores;
			scoreLabels[i][1] = bestOfScores;
			rightTable.row();

			SwitchableSpriteDrawable star1 = new SwitchableSpriteDrawable(assets
					.getSprite("Screen", "star1"), assets.getSprite("Screen",
					"star2"));
			SwitchableSpriteDrawable star2 = new SwitchableSpriteDrawable(assets
					.getSprite("Screen", "star1"), assets.getSprite("Screen",
					"star2"));
			SwitchableSpriteDrawable star3 = new SwitchableSpriteDrawable(assets
					.getSprite("Screen", "star1"), assets.getSprite("Screen",
					"star2"));

			Image starImage1 = new Image(star1);
			Image starImage2 = new Image(star2);
			Image starImage3 = new Image(star3);

			rightTable.add(starImage1).colspan(2).width(40).height(40);
			rightTable.add(starImage2).colspan(2).width(40).height(40);
			rightTable.add(starImage3).colspan(2).width(40).height(40);
			starImages[i][0] = star1;
			starImages[i][1] = star2;
			starImages[i][2] = star3;

			Label levelTitle = new Label(String.valueOf(i + 1), levelIDLabelStyle);

			// Hides the number of levels not yet passed; show() puts it back on the first of them.
			if (bestScores[i] < levelData.getTargetScore(i))
				levelTitle.setText("");
			levelTitles[i] = levelTitle;
			// In libGDX, 2 is Align.top.
			levelTitle.setAlignment(2);
			row.add(levelTitle).width(45).expand();
			row.add().width(10).expand();
			row.add(middleTable).expand();
			row.add(rightTable).expand();
			// The listener is attached to the whole row, and it keeps only clicks whose target is
			// a Label.
			row.addListener(new LevelRowListener(this));

			listTable.add(row);
			listTable.row();
			listTable.add().height(2);
			listTable.row();
		}
		ScrollPane uiScrollPane = new ScrollPane(listTable);
		// Turns horizontal scrolling off and leaves vertical scrolling on.
		uiScrollPane.setScrollingDisabled(true, false);

		Table wrapper = new Table();
		wrapper.setBackground(new TextureRegionDrawable(assets.getSprite(
				"sprite", "Background2")));
		wrapper.setWidth(480);
		wrapper.setHeight(800);
		wrapper.add(uiScrollPane).height(630);
		wrapper.row();

		wrapper.add().height(20);
		wrapper.row();

		stage.addActor(wrapper);

		stage.addActor(new Image(assets.getSprite("Screen", "listbot")));
		Image listBack = new Image(assets.getSprite("Screen", "menu"));
		listBack.setPosition(300, 80);
		listBack.addListener(new BackListener(this));
		stage.addActor(listBack);

		Image listTop = new Image(assets.getSprite("Screen", "listtop"));
		// Pins the top bar to the upper edge of the 800-high viewport.
		listTop.setPosition(0, 800 - listTop.getHeight());
		stage.addActor(listTop);

	}

	private void loadLevelData() {
		levelData = new LevelData();
		levelData.setLabel("data/lev/level.cfg");
		levelData.lockLevel();
		levelData.markCompleted();
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {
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
		// The stage receives input only while this screen is shown.
		Gdx.input.setInputProcessor(stage);
		int[] bestScore = GameSettings.getInstance().getScores("levelbest");
		int[] numStarScores = GameSettings.getInstance().getScores("levelstar");
		// Marks levels playable in order, up to and including the first whose best is below its
		// target, then stops. For example, bests of 500, 300 and 0 against targets of 400 mark
		// rows 1 and 2, light stars only on row 1, and leave row 3 untouched.
		for (int i = 0; i < levelData.getLayoutCount(); i++) {
			if (bestScore[i] < levelData.getTargetScore(i)) {

				levelTitles[i].setText("" + (i + 1));
				levelRows[i].setPressed(true);
				break;
			} else {
				levelTitles[i].setText("" + (i + 1));
				levelRows[i].setPressed(true);
				// Stars are only ever switched on here, never off.
				if (numStarScores[i] >= 1) {
					starImages[i][0].setPressed(true);
				}
				if (numStarScores[i] >= 2) {
					starImages[i][1].setPressed(true);
				}
				if (numStarScores[i] >= 3) {
					starImages[i][2].setPressed(true);
				}

			}
		}

		for (int i = 0; i < levelData.getLayoutCount(); i++) {
			// Negative stored scores display as 0.
			if (bestScore[i] >= 0) {
				scoreLabels[i][1].setText(String.valueOf(bestScore[i]));
			} else {
				scoreLabels[i][1].setText("0");
			}
		}

		int[] lastScores = GameSettings.getInstance().getScores("levellast");
		for (int i = 0; i < levelData.getLayoutCount(); i++) {
			if (lastScores[i] >= 0) {
				scoreLabels[i][0].setText(String.valueOf(lastScores[i]));
			} else {
				scoreLabels[i][0].setText("0");
			}
		}
	}
}
