package com.game.screen;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.game.app.core.screen.MainMenuScreen;

import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs the real game classes under libGDX's headless backend: the GPU is a mock GL20 whose shaders
 * compile and link, the screen a 480x800 one, and work that needs GL runs on the app's thread.
 */
public final class GdxHarness {

    private static HeadlessApplication app;

    public static synchronized void start() {
        if (app != null) {
            return;
        }
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(call -> status(call.getArgument(1), GL20.GL_COMPILE_STATUS, call.getArgument(2)))
                .when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        doAnswer(call -> status(call.getArgument(1), GL20.GL_LINK_STATUS, call.getArgument(2)))
                .when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        Gdx.gl = Gdx.gl20 = gl;
        app = new HeadlessApplication(new ApplicationAdapter() {
        }, new HeadlessApplicationConfiguration());
        Gdx.gl = Gdx.gl20 = gl;
        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(480);
        when(graphics.getHeight()).thenReturn(800);
        when(graphics.getBackBufferWidth()).thenReturn(480);
        when(graphics.getBackBufferHeight()).thenReturn(800);
        when(graphics.getDeltaTime()).thenReturn(1 / 60f);
        Gdx.graphics = graphics;
    }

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
            if (!done.await(120, TimeUnit.SECONDS)) {
                throw new AssertionError("timed out on the app thread");
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (failure.get() instanceof RuntimeException) {
            throw (RuntimeException) failure.get();
        }
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
    }

    /** Renders frames on the app thread. */
    public static void frames(MainGame game, int count) {
        run(() -> {
            for (int i = 0; i < count; i++) {
                game.render();
            }
        });
    }

    /** The real MainGame from create(), rendered until loading has ended in the main menu. */
    public static MainGame loadedGame() {
        MainGame game = new MainGame();
        run(() -> {
            Gdx.app.getPreferences("com.telneria.jellyworlds").clear();
            Gdx.app.getPreferences("com.telneria.jellyworlds").flush();
            game.create();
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
}
