/*
 * The top-level libGDX game. create sets up the camera, the registries, the static sound player
 * and six effect managers, then shows a loading screen that works through the loaders. When they
 * finish, LoadingCallback calls initScreens, which builds the menu, level, pause, game-over and
 * result screens and shows the menu. The show methods and switchScreen then move between those
 * screens. render clears to black and renders whichever screen is current.
 */
package com.game.screen;

import com.game.app.core.screen.GameOverScreen;
import com.game.app.core.screen.LevelSelectScreen;
import com.game.app.core.screen.LoadingScreen;
import com.game.app.core.screen.MainMenuScreen;
import com.game.app.core.screen.PauseScreen;
import com.game.app.core.screen.PlayScreen;
import com.game.app.core.screen.ResultScreen;
import com.b.b.layout.Activatable;
import com.b.b.layout.AssetRegistry;
import com.b.b.layout.EffectManager;
import com.b.b.layout.GameSettings;
import com.b.b.layout.SoundPlayer;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class MainGame extends Game {
	/**
	 * Incremented each time switchScreen moves from a PlayScreen to the pause screen.
	 */
	private static int transitionCount = 0;
	private static int sessionCount = 0;

	private MainMenuScreen menuScreen;
	private GameOverScreen gameOverScreen;
	private PauseScreen pauseScreen;
	private ResultScreen resultScreen;
	private LevelSelectScreen levelScreen;
	private OrthographicCamera camera;
	private AssetRegistry uiConfig;
	private AssetRegistry splashConfig;
	private LoadingScreen splashScreen;

	public Activatable assets;

	/**
	 * Static so other classes reach it as MainGame.soundManager. It is null until create assigns
	 * it.
	 */
	public static SoundPlayer soundManager;

	public MainGame() {

	}

	/**
	 * The instanceof test passes for any non-null screen, so only a null argument leaves the
	 * current screen as it is.
	 */
	public void showPauseScreen(PlayScreen screen) {
		if (screen instanceof PlayScreen) {
			setScreen(pauseScreen);
			// The game screen is handed over after setScreen here, so the pause screen's show runs
			// before it has one; switchScreen does the reverse.
			pauseScreen.setGameScreen(screen);
		}
	}

	public void showResultScreen(PlayScreen game, int stars, int score,
			int score2, int num) {
		// resultScreen exists only after initScreens, so calling this before loading finishes
		// throws NullPointerException.
		resultScreen.setLevelScreen(game);
		resultScreen.setResult(stars, score, score2, num);
		setScreen(resultScreen);
	}

	/**
	 * The next screen depends only on the current one. A PlayScreen leads to pause; result,
	 * level-select and game-over lead to the menu; any other screen stays.
	 */
	public void switchScreen(Screen screen) {
		// The PlayScreen is handed to the pause screen before that screen is shown.
		if (getScreen() instanceof PlayScreen) {
			pauseScreen.setGameScreen((PlayScreen) getScreen());
			setScreen(this.pauseScreen);
			transitionCount++;
		} else if (getScreen() instanceof ResultScreen) {
			setScreen(menuScreen);
		} else if (getScreen() instanceof LevelSelectScreen) {
			setScreen(menuScreen);
		} else if (getScreen() instanceof GameOverScreen) {
			setScreen(menuScreen);
		}
	}

	public boolean isMenuScreen() {
		return getScreen() instanceof MainMenuScreen;
	}

	/**
	 * Runs from LoadingCallback after the loaders finish, so every screen is built with a loaded
	 * uiConfig. Only the menu also gets the camera.
	 */
	public void initScreens() {
		this.menuScreen = new MainMenuScreen(this, this.camera, this.uiConfig);
		this.levelScreen = new LevelSelectScreen(this, this.uiConfig);
		this.pauseScreen = new PauseScreen(this, this.uiConfig);
		this.gameOverScreen = new GameOverScreen(this, this.uiConfig);
		this.resultScreen = new ResultScreen(this, this.uiConfig);
		setScreen(menuScreen);
	}

	public void showGameOverScreen(PlayScreen game) {
		this.gameOverScreen.setGameScreen(game);
		setScreen(gameOverScreen);
	}

	public void showLevelScreen() {
		setScreen(levelScreen);
	}

	public void create() {
		// A 480 by 800 view centred at (240, 400) places world point (0, 0) at the bottom-left
		// corner.
		float w = 480;
		float h = 800;
		this.camera = new OrthographicCamera(w, h);
		this.camera.position.set(w / 2, h / 2, 0);
		this.camera.update();

		// Load assets
		this.splashConfig = new AssetRegistry("data/splash.cfg");
		this.uiConfig = new AssetRegistry("data/screen/ui.cfg");
		soundManager = new SoundPlayer("data/music/sounds.cfg");

		// Six managers match the layer numbers 0 to 5 that EffectPlayer passes to getManager.
		EffectManager.createManagers(6);

		// The splash registry, sound player and UI registry are queued as loaders; LoadingCallback
		// fires once the loading screen reports them finished.
		this.splashScreen = new LoadingScreen(new LoadingCallback(this));
		this.splashScreen.setAssets(this.splashConfig);
		this.splashScreen.addLoader(this.splashConfig);
		this.splashScreen.addLoader(soundManager);
		this.splashScreen.addLoader(this.uiConfig);
		// Show the loading screen
		setScreen(splashScreen);

		GameSettings.getInstance().setPrefsName("com.telneria.jellyworlds");
		GameSettings.getInstance().initScores("levellast", 110);
		GameSettings.getInstance().initScores("levelbest", 110);
		GameSettings.getInstance().initScores("levelstar", 110);
	}

	public void showMenuScreen() {
		setScreen(this.menuScreen);
	}

	public void dispose() {
		// The null checks cover dispose being reached before create assigned these fields.
		if (this.uiConfig != null) {
			this.uiConfig.dispose();
		}
		if (soundManager != null) {
			soundManager.dispose();
		}
	}

	public void pause() {
	}

	/**
	 * getScreen is non-null from create onwards, because create sets the loading screen.
	 */
	public void render() {
		Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		getScreen().render(Gdx.graphics.getDeltaTime());
	}

	public void resize(int width, int height) {
	}

	public void resume() {
	}
}
