/*
 * Contract that LoadingScreen calls once its loaders report full progress.
 */
package com.game.app.core.screen;

public interface LoadCallback {
	public void onFinished();
}
