/*
 * Abstract base for the game's scenes: each instance copies the engine, activity, vertex buffer
 * manager and camera from the ResourcesManager singleton, then builds its content at once through
 * createScene.
 */
package com.sellevo.fatpig.base;

import android.app.Activity;

import com.sellevo.fatpig.manager.ResourcesManager;
import com.sellevo.fatpig.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene
{
	protected ResourcesManager resourcesManager = ResourcesManager.getInstance();
	protected Engine engine = resourcesManager.engine;
	protected Activity activity = resourcesManager.activity;
	protected VertexBufferObjectManager vbom = resourcesManager.vbom;
	protected BoundCamera camera = resourcesManager.camera;
	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------
	
	public BaseScene()
	{
		// Field initializers above have already run, but a subclass's own field initializers have
		// not, so createScene must not rely on them.
		this.createScene();
	}
	
	//---------------------------------------------
	// ABSTRACTION
	//---------------------------------------------
	
	public abstract void createScene();
	
	public abstract void onBackKeyPressed();
	
	public abstract SceneManager.SceneType getSceneType();
	
	public abstract void disposeScene();
}
