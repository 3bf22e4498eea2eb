// Stand-in for AndEngine's BaseGameActivity (no renderer): makes the engine and the content view when created;
// creates the game (resources, scene, population) when its RenderSurfaceView is first attached; starts and stops
// the engine with the activity and resumes and pauses the game once it is loaded.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface, IRendererListener
{
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated, mGameLoaded;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
		mEngine = onCreateEngine(onCreateEngineOptions());
		onSetContentView();
	}

	/** Sets the content view with the RenderSurfaceView in it. */
	protected abstract void onSetContentView();

	protected static FrameLayout.LayoutParams createSurfaceViewLayoutParams()
	{
		return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
	}

	@Override
	public void onSurfaceCreated(final GLState pGLState)
	{
		// Later calls return at once; AndEngine's BaseGameActivity reloads resources when a new
		// surface is created.
		if (mGameCreated) return;
		mGameCreated = true;
		final GameCreation creation = new GameCreation();
		try {
			onCreateResources(creation);
		} catch (final IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mEngine.start();
		if (mGameLoaded) onResumeGame();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mEngine.stop();
		if (mGameLoaded) onPauseGame();
	}

	/**
	 * AndEngine's onResumeGame starts the engine; here it does nothing, since onResume starts it.
	 */
	@Override
	public void onResumeGame()
	{
	}

	/**
	 * AndEngine's onPauseGame stops the engine; here it does nothing, since onPause stops it.
	 */
	@Override
	public void onPauseGame()
	{
	}

	public boolean isGameLoaded() { return mGameLoaded; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public FontManager getFontManager() { return mEngine.getFontManager(); }

	private class GameCreation implements OnCreateResourcesCallback, OnCreateSceneCallback, OnPopulateSceneCallback
	{
		@Override
		public void onCreateResourcesFinished()
		{
			try {
				onCreateScene(this);
			} catch (final IOException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void onCreateSceneFinished(final Scene pScene)
		{
			mEngine.setScene(pScene);
			try {
				onPopulateScene(pScene, this);
			} catch (final IOException e) {
				throw new IllegalStateException(e);
			}
		}

		@Override
		public void onPopulateSceneFinished()
		{
			mGameLoaded = true;
			onResumeGame();
		}
	}
}
