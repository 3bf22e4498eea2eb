// Stand-in for AndEngine's RenderSurfaceView (no OpenGL surface): a plain view that tells its listener the surface
// is ready when it is attached to the window and hands its touches to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.opengl.util.GLState;

public class RenderSurfaceView extends View
{
	private Engine mEngine;
	private IRendererListener mRendererListener;

	public RenderSurfaceView(final Context pContext)
	{
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final IRendererListener pRendererListener)
	{
		mEngine = pEngine;
		mRendererListener = pRendererListener;
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		mRendererListener.onSurfaceCreated(new GLState());
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent)
	{
		return mEngine.onTouch(this, pMotionEvent);
	}
}
