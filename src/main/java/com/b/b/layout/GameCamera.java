/*
 * Singleton that, on the first getCamera call, builds an orthographic camera 480 units wide and
 * viewHeight tall. The camera is centred at 240 and viewHeight/2, so the visible world runs from
 * 0,0 at the bottom left.
 */
package com.b.b.layout;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;

public class GameCamera {
	private static GameCamera instance;
	private float viewHeight = 800f;
	InputMultiplexer inputMultiplexer = new InputMultiplexer();
	private com.badlogic.gdx.graphics.Camera camera;
	public static GameCamera getInstance(){
		if(instance == null){
			instance = new GameCamera();
		}
		return instance;
	}
	
	public Camera getCamera(){
		if(camera == null){
			camera = new OrthographicCamera(480, viewHeight);
			camera.position.set(480/2, viewHeight/2, 0);
			camera.update();
		}
		return camera;
	}
}
