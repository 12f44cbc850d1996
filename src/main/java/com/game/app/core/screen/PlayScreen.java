/*
 * Runs one level. A GameBoard draws and takes play input, a progress bar drains from the level's
 * time limit and calls LevelFinishListener when it empties, and a pause sprite opens the pause
 * screen. Input goes through a multiplexer that puts the board ahead of this screen. reset() and
 * retry() reload the time limit and target, so the same instance can be replayed from the result
 * screen.
 */
package com.game.app.core.screen;

import com.b.b.layout.AssetRegistry;
import com.b.b.layout.ProgressBar;
import com.game.effect.GameBoard;
import com.game.effect.LevelData;
import com.game.screen.MainGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;

public class PlayScreen implements InputProcessor, Screen {

	public AssetRegistry assets;

	/**
	 * Read by LevelFinishListener for the score, target and level index.
	 */
	GameBoard levelView;
	MainGame game;

	private InputMultiplexer inputMultiplexer = new InputMultiplexer();
	private Sprite pauseButton;
	private Sprite background;
	Vector3 touchPoint = new Vector3();
	private ProgressBar progressBar;

	public PlayScreen(MainGame game, LevelData levelData,
			AssetRegistry assetRegistry) {

		assets = assetRegistry;
		// Score events from the board are ignored.
		levelView = new GameBoard(assets, new NoopListener(this));
		levelView.loadLevel(levelData);
		this.game = game;

		// InputMultiplexer stops at the first processor that returns true, so the pause check only
		// sees touches the board does not handle.
		inputMultiplexer.addProcessor(levelView);
		inputMultiplexer.addProcessor(this);

		pauseButton = assets.getSprite("Screen", "pause");
		pauseButton.setPosition(420, 590);
		background = assets.getSprite("sprite", "Background2");
		background.setPosition(0, 0);

		progressBar = new ProgressBar(assets.getSprite("Screen", "progress1"),
				assets.getSprite("Screen", "progress2"));
		progressBar.setBounds(20, 590, 10, 12);
		progressBar.setListener(new LevelFinishListener(this));
		progressBar.setInitialValue(levelView.getLevel().getTimeLimit());
		// Draining starts at construction, not in show().
		progressBar.startDraining();

		applySettings();
	}

	/**
	 * Called by the next-level button; unlike retry(), it restarts through startLevel(false)
	 * rather than resetGame().
	 */
	public void reset() {
		levelView.startLevel(false);
		applySettings();
		progressBar.setInitialValue(levelView.getLevel().getTimeLimit());
	}

	public int getLevelIndex() {
		return levelView.getLevel().getLevelIndex();
	}

	public void applySettings() {
		levelView.updateTarget(levelView.getLevel().getCurrentTarget());
	}

	public void retry() {
		progressBar.setInitialValue(levelView.getLevel().getTimeLimit());
		applySettings();
		levelView.resetGame();
	}

	@Override
	public void dispose() {

	}

	@Override
	public void hide() {

	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public void pause() {

	}

	@Override
	public void render(float delta) {

		// Updates come before drawing. The batch is closed while levelView.draw() runs, so the
		// background lands under the board and the pause button and bar land above it.
		levelView.act(delta);
		progressBar.update(delta);
		levelView.getBatch().begin();
		background.draw(levelView.getBatch());
		levelView.getBatch().end();
		levelView.draw();
		levelView.getBatch().begin();
		pauseButton.draw(levelView.getBatch());
		progressBar.draw(levelView.getBatch());
		levelView.getBatch().end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(inputMultiplexer);

	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		touchPoint.x = x;
		touchPoint.y = y;
		// Converts window pixels to world coordinates, including the flipped y axis.
		levelView.getCamera().unproject(touchPoint);

		// Inclusive bounds test against the pause sprite's rectangle.
		if (touchPoint.x >= pauseButton.getBoundingRectangle().x
				&& touchPoint.x <= pauseButton.getBoundingRectangle().x
						+ pauseButton.getBoundingRectangle().width) {
			if (touchPoint.y >= pauseButton.getBoundingRectangle().y
					&& touchPoint.y <= pauseButton.getBoundingRectangle().y
							+ pauseButton.getBoundingRectangle().height) {
				game.showPauseScreen(this);
				MainGame.soundManager.playSound(12);
			}
		}

		// Never consumes the touch.
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

}
