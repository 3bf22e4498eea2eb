// Stand-in for AndEngine's IGameInterface: the steps that create a game, each handing on through its callback.
package org.andengine.ui;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * Lacks AndEngine's onGameCreated, onReloadResources, onDestroyResources and onGameDestroyed
 * steps.
 */
public interface IGameInterface
{
	public EngineOptions onCreateEngineOptions();

	public Engine onCreateEngine(final EngineOptions pEngineOptions);

	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException;

	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) throws IOException;

	public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException;

	public void onResumeGame();

	public void onPauseGame();

	public interface OnCreateResourcesCallback
	{
		public void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback
	{
		public void onCreateSceneFinished(final Scene pScene);
	}

	public interface OnPopulateSceneCallback
	{
		public void onPopulateSceneFinished();
	}
}
