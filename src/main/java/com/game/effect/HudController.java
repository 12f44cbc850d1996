/*
 * Animates and scores the board for GameBoard: it runs five tween managers, each advanced in
 * update and emptied by resetTimelines, and draws the score, target and level labels with its own
 * batch and a 480 by 800 camera centred on the screen. A clear starts in animateClear, which
 * scores each removed jewel and hands the jewels to CombineListener when its tweens finish. Falls,
 * level transitions and relayouts each run on their own manager and finish through their own
 * callback class. The score is kept here and copied to the display every frame.
 */
package com.game.effect;

import com.game.screen.MainGame;
import com.b.b.layout.AssetRegistry;
import com.b.b.layout.Alignment2;
import com.b.b.layout.EffectManager;
import com.b.b.layout.NumberDisplay;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

import app.ease.Bounce;
import app.ease.Linear;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;

public class HudController {
	/**
	 * Multiplies fall and clear durations; a larger value slows those animations.
	 */
	public static float speedScale = 1.0f;

	protected int score = 0;
	boolean pending = false;

	private Timeline sequence;
	private boolean paused = false;
	GameBoard board;
	private AssetRegistry atlas;
	private SpriteBatch batch;
	private Camera camera;
	private TweenManager tweenManager;
	private TweenManager fallTimeline;
	private TweenManager swapTimeline;
	private TweenManager hideTimeline;
	private TweenManager resetTimeline;
	EffectPlayer popups;
	private Sprite scoreSprite;
	private Sprite targetSprite;
	private Sprite levelSprite;
	Sprite levelBadge;
	private NumberDisplay scoreText;
	private NumberDisplay targetText;
	private NumberDisplay levelText;

	public HudController(GameBoard game, AssetRegistry assets, int levelIndex) {
		board = game;
		atlas = assets;
		batch = new SpriteBatch();
		camera = new OrthographicCamera(480, 800);
		camera.position.set(240.0f, 400.0f, 0.0f);
		camera.update();
		tweenManager = new TweenManager();
		fallTimeline = new TweenManager();
		swapTimeline = new TweenManager();
		hideTimeline = new TweenManager();
		resetTimeline = new TweenManager();
		// Accessors must be registered before any tween on these classes starts.
		Tween.registerAccessor(Sprite.class, new SpriteTweenAccessor());
		Tween.registerAccessor(JewelActor.class, new JewelTweenAccessor());
		Tween.registerAccessor(CellActor.class, new ActorTweenAccessor());
		popups = new EffectPlayer(assets);
		scoreSprite = assets.getSprite("Screen", "score");
		targetSprite = assets.getSprite("Screen", "target");
		levelSprite = assets.getSprite("Screen", "lv");
		// The three labels share 460 pixels from x = 20 with equal gaps: widths 100, 120 and 120
		// leave (460 - 340) / 3 = 40, putting level at 20, score at 160 and target at 320.
		float space = (460.0f - (scoreSprite.getWidth() + targetSprite.getWidth() + levelSprite.getWidth())) / 3.0f;
		levelSprite.setPosition(20, 700);
		scoreSprite.setPosition(20 + space + levelSprite.getWidth(), 700);
		targetSprite.setPosition(20 + space + space + scoreSprite.getWidth() + levelSprite.getWidth(), 700);
		levelBadge = assets.getSprite("Effect", "level");
		// All three displays use the same font asset.
		scoreText = assets.getSpriteFont("Combo1");
		targetText = assets.getSpriteFont("Combo1");
		levelText = assets.getSpriteFont("Combo1");
		levelText.setValue(levelIndex + 1, false);
		levelText.setLayout(55.0f, Alignment2.CENTER);
		targetText.setLayout(128.0f, Alignment2.CENTER);
		scoreText.setLayout(128.0f, Alignment2.CENTER);
		levelText.setPosition(levelSprite.getX() + 5.0f, 708.0f);
		scoreText.setPosition(scoreSprite.getX() + 5, 710);
		targetText.setPosition(targetSprite.getX() + 5, 710);
		playLevelIntro();
	}

	public void resetTimelines() {
		tweenManager.killAll();
		fallTimeline.killAll();
		swapTimeline.killAll();
		hideTimeline.killAll();
		resetTimeline.killAll();
	}

	public void update(float delta) {
		tweenManager.update(delta);
		fallTimeline.update(delta);
		swapTimeline.update(delta);
		hideTimeline.update(delta);
		resetTimeline.update(delta);
		// The shown score follows the score field each frame, so points added in animateClear
		// appear on the next update.
		scoreText.setDisplayValue(score);
		EffectManager.updateAll(delta);
	}

	public void showTarget(int target) {
		// Targets below 10 show as 0.
		int value = target < 10 ? 0 : target;
		targetText.setValue(value, false);
	}

	public void showLevelTransition(int currentLevel, boolean hasScore) {
		levelText.setValue(currentLevel, false);
		resetScore();
		Timeline timeline = Timeline.createSequence();
		// With animation, every jewel bursts and returns to static play, and the sequence waits
		// 1.4 seconds before LevelAdvanceCallback; without it only the callback is scheduled.
		if (hasScore) {
			MainGame.soundManager.playSound(8);
			for (Actor actor : board.getJewelGroup().getChildren()) {
				JewelActor jewel = (JewelActor) actor;
				jewel.setState(JewelState.JEWEL_STATIC);
				jewel.setMagic(MagicType.MAGIC_NULL);
				Vector2 pos = GameBoard.cellToScreen(jewel.getRow(), jewel.getCol());
				popups.playBlast(pos.x, pos.y, jewel.getColor());
				jewel.resetPosition();
			}
			timeline.pushPause(1.2f);
			timeline.pushPause(0.2f);
		}
		timeline.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new LevelAdvanceCallback(this, currentLevel)).start(hideTimeline);
	}

	public void animateFalling(boolean hasScore) {
		JewelActor[][] cells = board.getJewels();
		Timeline timeline = Timeline.createSequence();
		timeline.beginParallel();
		for (int i = 0; i < GameBoard.columnCount; i++) {
			for (int j = 0; j < GameBoard.rowCount; j++) {
				JewelActor jewel = cells[j][i];
				// Each jewel waiting to fall switches to falling and bounces to the screen point
				// of its current row and column.
				if (jewel.hasState(JewelState.JEWEL_WAIT_FALL)) {
					if (jewel.isSelected()) {
						jewel.setSelected(false);
					}
					jewel.setState(JewelState.JEWEL_WAIT_FALLING);
					jewel.moved = true;
					Vector2 pos = GameBoard.cellToScreen(jewel.getRow(), jewel.getCol());
					timeline.beginSequence();
					// Each fall is its own parallel step that takes 0.4 s scaled by speedScale.
					timeline.push(Tween.to(jewel, JewelTweenAccessor.MOVE, 0.4f * speedScale).target(pos.x, pos.y).ease(Bounce.OUT).setCallback(new JewelFallListener(this)));
					timeline.end();
				}
			}
		}
		timeline.end();
		// The short pause holds CombineSuspendListener until after the last fall lands.
		timeline.pushPause(0.05f * speedScale);
		timeline.start(fallTimeline).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new CombineSuspendListener(this));
	}

	public void animateClear(boolean hasScore, int total) {
		int currentIndex = 0;
		JewelActor[][] cells = board.getJewels();
		sequence = Timeline.createSequence();
		sequence.beginParallel();
		// Points per jewel are (total - 1) * 5, except a total of 2, which gives -10 and is
		// clamped to 0: a clear of 5 scores 20 per jewel, 100 in all.
		int multiplier = total != 2 ? total - 1 : -2;
		ArrayList<JewelActor> slower = new ArrayList<JewelActor>();
		int played = 0;
		for (int i = 0; i < GameBoard.columnCount; i++) {
			for (int j = 0; j < GameBoard.rowCount; j++) {
				JewelActor jewel = cells[j][i];
				if (currentIndex == 0) {
					currentIndex = 1;
				}
				if (jewel.isWaitingRemove()) {
					if (jewel.isSelected()) {
						jewel.setSelected(false);
					}
					Vector2 pos = GameBoard.cellToScreen(jewel.getRow(), jewel.getCol());
					// Ice magic absorbs the clear: the jewel stays, loses its magic, scores
					// nothing and only shakes.
					if (jewel.getMagic() != MagicType.MAGIC_ICE) {
						board.notifyScore();
						boolean hasFold = jewel.hasState(JewelState.JEWEL_WAIT_FOLD);
						int points = multiplier * 5;
						if (points < 0) {
							points = 0;
						}
						popups.playCombo(points, jewel.getColor(), jewel.getPixelX() - 10, jewel.getPixelY());
						score += points;
						popups.playBlast(pos.x, pos.y, jewel.getColor());
						// The clear sound plays once per call however many jewels go.
						if (played == 0) {
							MainGame.soundManager.playSound(1);
							played = 1;
						}
						slower.add(jewel);
						Tween tween;
						// A plain jewel hides over 0.46 s; a folding jewel slides over 0.26 s to
						// the cell at row getLevel() and column getValue().
						if (!hasFold) {
							jewel.setState(JewelState.JEWEL_HIDE);
							tween = Tween.to(jewel, 8, 0.46f * speedScale).target().ease(Linear.INOUT);
						} else {
							jewel.setState(JewelState.JEWEL_FOLD);
							MainGame.soundManager.playSound(4);
							Vector2 targetPos = GameBoard.cellToScreen(jewel.getLevel(), jewel.getValue());
							tween = Tween.to(jewel, JewelTweenAccessor.MOVE, 0.26f * speedScale).target(targetPos.x, targetPos.y).ease(Linear.INOUT);
						}
						sequence.beginSequence();
						sequence.push(tween);
						sequence.end();
					} else {
						jewel.setState(JewelState.JEWEL_STATIC);
						jewel.setMagic(MagicType.MAGIC_NULL);
						popups.playBomb(pos.x, pos.y);
						jewel.shake();
					}
				}
			}
		}
		// The list of scored jewels rides on the timeline as user data for CombineListener to read
		// once every tween completes.
		sequence.end().start(tweenManager).setUserData(slower).setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new CombineListener(this));
	}

	public void layoutJewels(Timeline timeline) {
		timeline.beginParallel();
		for (Actor actor : board.getJewelGroup().getChildren()) {
			JewelActor jewel = (JewelActor) actor;
			Vector2 pos = GameBoard.cellToScreen(jewel.getRow(), jewel.getCol());
			// Movable jewels bounce back to their cell over 0.8 s, each with its own
			// LayoutCallback; fixed jewels snap there at once.
			if (!jewel.isDontMove()) {
				jewel.setSelected(false);
				timeline.push(Tween.to(jewel, JewelTweenAccessor.MOVE, 0.8f).target(pos.x, pos.y).ease(Bounce.OUT).setCallback(new LayoutCallback(this)));
				jewel.resetPosition();
			} else {
				jewel.setPosition(pos.x, pos.y);
			}
		}
		timeline.end();
	}

	public void animateReturn() {
		Timeline timeline = Timeline.createSequence();
		layoutJewels(timeline);
		// ReturnCallback runs 0.2 s after the last jewel settles.
		timeline.pushPause(0.2f);
		timeline.setCallbackTriggers(TweenCallback.COMPLETE).setCallback(new ReturnCallback(this)).start(resetTimeline);
	}

	public void playLevelIntro() {
		// Replays the intro with the level number currently shown.
		popups.playExperience(levelText.getValue(), levelBadge, new ScreenListener(this));
	}

	public void clearPaused() {
		paused = false;
	}

	public void resetScore() {
		score = 0;
		scoreText.setValue(0, false);
	}

	public void beginFrame() {
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.end();
	}

	public void drawHud() {
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		scoreSprite.draw(batch);
		targetSprite.draw(batch);
		levelSprite.draw(batch);
		// Effects draw over the label sprites and under the numbers.
		EffectManager.drawAll(batch);

		scoreText.draw(batch);
		levelText.draw(batch);
		targetText.draw(batch);

		batch.end();
	}
}
