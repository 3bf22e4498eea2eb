/*
 * Keeps one shared instance that decides which scene the engine shows and loads or unloads
 * resources around each switch. The splash goes to the engine through the creation callback, and
 * createMenuScene then replaces it and frees it. The game and level-select scenes are built anew
 * on each entry, while the menu scene is built once and reused. Every switch disposes the scene
 * being left before the next is set, and currentScene tracks what was last shown.
 */
package com.sellevo.fatpig.manager;

import com.sellevo.fatpig.base.BaseScene;
import com.sellevo.fatpig.scene.GameScene;
import com.sellevo.fatpig.scene.LevelScene;
import com.sellevo.fatpig.scene.MainMenuScene;
import com.sellevo.fatpig.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

public class SceneManager
{
	//---------------------------------------------
	// SCENES
	//---------------------------------------------

	private BaseScene splashScene;
	/**
	 * Built once by createMenuScene; loadMenuScene shows this same object again, so
	 * createMenuScene must have run first.
	 */
	private BaseScene menuScene;

	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene currentScene;

	public enum SceneType
	{
		SCENE_SPLASH,
		SCENE_MENU,
		SCENE_GAME,
	}

	//---------------------------------------------
	// CLASS LOGIC
	//---------------------------------------------

	public void setScene(BaseScene scene)
	{
		ResourcesManager.getInstance().engine.setScene(scene);
		currentScene = scene;
	}

	public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback)
	{
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		currentScene = splashScene;
		// No scene is running yet, so the splash reaches the engine through the callback instead
		// of setScene, and currentScene is set by hand.
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	public void createMenuScene()
	{
		ResourcesManager.getInstance().loadMenuResources();
		menuScene = new MainMenuScene();
		setScene(menuScene);
		// The menu is set before the splash is disposed and its textures unloaded, so the engine
		// never points at a freed scene.
		splashScene.disposeScene();
		ResourcesManager.getInstance().unloadSplashScreen();
		splashScene = null;
		ResourcesManager.getInstance().loadads();
	}

	public void loadGameScene(final Engine mEngine)
	{
		// the scene that is left is disposed before the new one takes the camera
		currentScene.disposeScene();
		ResourcesManager.getInstance().unloadMenuTextures();
		ResourcesManager.getInstance().loadGameResources();
		setScene(new GameScene());
	}

	public void loadLevelScene(final Engine mEngine)
	{
		currentScene.disposeScene();
		ResourcesManager.getInstance().unloadMenuTextures();
		ResourcesManager.getInstance().loadGameResources();
		setScene(new LevelScene());
	}

	public void loadMenuScene(final Engine mEngine)
	{
		// The menu is not rebuilt; only its textures, unloaded when the menu was left, are loaded
		// again.
		currentScene.disposeScene();
		ResourcesManager.getInstance().loadMenuTextures();
		setScene(menuScene);
	}

	//---------------------------------------------
	// GETTERS AND SETTERS
	//---------------------------------------------

	public static SceneManager getInstance()
	{
		return INSTANCE;
	}

	public BaseScene getCurrentScene()
	{
		return currentScene;
	}
}
