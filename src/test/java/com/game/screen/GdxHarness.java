package com.game.screen;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.b.b.layout.AssetRegistry;
import com.badlogic.gdx.math.Vector2;
import com.game.app.core.screen.MainMenuScreen;
import com.game.effect.CandyPool;
import com.game.effect.CandysPool;
import com.game.effect.GameBoard;
import com.game.effect.JewelActor;
import com.game.effect.MagicType;

import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs the real game classes under libGDX's headless backend: the GPU is a mock GL20 whose shaders
 * compile and link, the screen a 480x800 one, and work that needs GL runs on the app's thread.
 */
public final class GdxHarness {

    /**
     * One application serves every test in the JVM; start() returns early once it exists.
     */
    private static HeadlessApplication app;

    public static synchronized void start() {
        if (app != null) {
            return;
        }
        GL20 gl = mock(GL20.class);
        // Non-zero handles so shader and program creation look successful.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Only the compile and link status queries answer 1, so every shader compiles and every
        // program links; other queries read 0.
        doAnswer(call -> status(call.getArgument(1), GL20.GL_COMPILE_STATUS, call.getArgument(2)))
                .when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(call -> status(call.getArgument(1), GL20.GL_LINK_STATUS, call.getArgument(2)))
                .when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        // Set before construction for GL calls made while the app starts, and again after it so
        // this mock replaces whatever the constructor installs.
        Gdx.gl = Gdx.gl20 = gl;
        app = new HeadlessApplication(new ApplicationAdapter() {
        }, new HeadlessApplicationConfiguration());
        Gdx.gl = Gdx.gl20 = gl;
        // A fixed 480x800 screen and a 1/60 s frame make layout and timing the same on every run.
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(480);
        when(graphics.getHeight()).thenReturn(800);
        when(graphics.getBackBufferWidth()).thenReturn(480);
        when(graphics.getBackBufferHeight()).thenReturn(800);
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;
        // The headless input drops its processor; this one keeps it, as a device's does.
        Input input = mock(Input.class);
        // Held in an AtomicReference because the processor is set and read from different threads.
        AtomicReference<InputProcessor> processor = new AtomicReference<>();
        doAnswer(call -> {
            processor.set(call.getArgument(0));
            return null;
        }).when(input).setInputProcessor(any());
        when(input.getInputProcessor()).thenAnswer(call -> processor.get());
        Gdx.input = input;
    }

    /**
     * Writes into slot 0 of the out buffer, which GL status queries read.
     */
    private static Object status(int name, int wanted, IntBuffer out) {
        out.put(0, name == wanted ? 1 : 0);
        return null;
    }

    /** Runs the work on the application's thread and waits for it; its failure is rethrown. */
    public static void run(Runnable work) {
        start();
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Throwable> failure = new AtomicReference<>();
        Gdx.app.postRunnable(() -> {
            try {
                work.run();
            } catch (Throwable t) {
                failure.set(t);
            } finally {
                done.countDown();
            }
        });
        try {
            // A frame that hangs fails the test after 120 s instead of blocking the run.
            if (!done.await(120, TimeUnit.SECONDS)) {
                throw new AssertionError("timed out on the app thread");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Runtime exceptions keep their type; anything else, assertion errors included, is wrapped
        // in a new AssertionError with it as the cause.
        if (failure.get() instanceof RuntimeException) {
            throw (RuntimeException) failure.get();
        }
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
    }

    /** The real MainGame from create(), on fresh preferences, rendered until the main menu shows. */
    public static MainGame loadedGame() {
        run(() -> {
            // Cleared and flushed so the game starts as on a first run.
            Gdx.app.getPreferences("com.telneria.jellyworlds").clear();
            Gdx.app.getPreferences("com.telneria.jellyworlds").flush();
        });
        return restartedGame();
    }

    /** A new MainGame on the preferences saved so far, rendered until the main menu shows. */
    public static MainGame restartedGame() {
        MainGame game = new MainGame();
        run(() -> {
            game.create();
            // At most 20000 frames with 1 ms pauses, letting asynchronous loading progress; if the
            // menu never shows the loop just ends, and callers check the screen themselves.
            for (int i = 0; i < 20000 && !(game.getScreen() instanceof MainMenuScreen); i++) {
                game.render();
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        });
        return game;
    }

    private static AssetRegistry assets;

    /** The UI assets, loaded once, for the jewel pools a test paints the board with. */
    public static AssetRegistry assets() {
        // Cached across tests, so the second and later calls skip the load.
        if (assets == null) {
            run(() -> {
                assets = new AssetRegistry("data/screen/ui.cfg");
                assets.finishLoading();
                assets.loadAll();
            });
        }
        return assets;
    }

    /** Plays the board on for the given seconds: tweens, effects, falls and the magic timer. */
    public static void act(GameBoard board, float seconds) {
        run(() -> {
            // Fixed 1/60 s steps: three seconds is about 180 calls, one more possible from float
            // rounding.
            for (float t = 0; t < seconds; t += 1 / 60f) {
                board.act(1 / 60f);
            }
        });
    }

    /** Gives every jewel the type and magic. */
    public static void paintAll(GameBoard board, int type, MagicType magic) {
        for (JewelActor[] row : board.getJewels()) {
            for (JewelActor jewel : row) {
                paint(jewel, type, magic);
            }
        }
    }

    public static void paint(JewelActor jewel, int type, MagicType magic) {
        // The pools are built for type + 1, so type 0 draws from pool 1.
        jewel.setType(type, new CandyPool(type + 1, assets()), new CandysPool(type + 1, assets()));
        jewel.setMagic(magic);
    }

    /** Presses the first cell, drags through the others ({row, col} each) and releases there. */
    public static void chain(GameBoard board, int[]... cells) {
        drag(board, cells);
        release(board, cells[cells.length - 1]);
    }

    public static void drag(GameBoard board, int[]... cells) {
        run(() -> {
            Vector2 first = GameBoard.cellToScreen(cells[0][0], cells[0][1]);
            // Touch y counts down from the top and screen y up from the bottom, so it is flipped
            // against the 800-pixel height; the int cast truncates.
            board.touchDown((int) first.x, (int) (800 - first.y), 0, 0);
        });
        // The first cell is passed again as a drag, after the press.
        moveThrough(board, cells);
    }

    /** Drags on, without a new press, through the cells. */
    public static void moveThrough(GameBoard board, int[]... cells) {
        run(() -> {
            for (int[] cell : cells) {
                Vector2 p = GameBoard.cellToScreen(cell[0], cell[1]);
                board.touchDragged((int) p.x, (int) (800 - p.y), 0);
            }
        });
    }

    public static void release(GameBoard board, int[] cell) {
        run(() -> {
            Vector2 p = GameBoard.cellToScreen(cell[0], cell[1]);
            board.touchUp((int) p.x, (int) (800 - p.y), 0, 0);
        });
    }
}
