// Stand-in for AndEngine's Scene (no rendering): the root entity the engine updates, with a non-modal child scene,
// a background, touch areas (the last registered is asked first) and a scene touch listener.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity
{
	private Scene mChildScene;
	private ParallaxBackground mBackground;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private final ArrayList<Entity> mTouchAreas = new ArrayList<Entity>();

	public Scene getChildScene() { return mChildScene; }
	public void setChildScene(final Scene pChildScene) { mChildScene = pChildScene; }
	public void setBackground(final ParallaxBackground pBackground) { mBackground = pBackground; }
	/** Only a renderer would draw the background or leave it out. */
	public void setBackgroundEnabled(final boolean pEnabled) { }
	public void setOnSceneTouchListener(final IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
	public void registerTouchArea(final Entity pTouchArea) { mTouchAreas.add(pTouchArea); }

	/** A tap ends at a place and is never moved, so binding a touch to where it began changes nothing here. */
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) { }
	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) { }
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) { }

	@Override
	public void onUpdate(final float pSecondsElapsed)
	{
		super.onUpdate(pSecondsElapsed);
		if (mBackground != null) mBackground.onUpdate(pSecondsElapsed);
		if (mChildScene != null) mChildScene.onUpdate(pSecondsElapsed);
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent)
	{
		final float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		if (mChildScene != null && mChildScene.onSceneTouchEvent(pSceneTouchEvent)) return true;
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			final Entity area = mTouchAreas.get(i);
			if (area.contains(x, y)) {
				final float[] local = area.convertSceneToLocalCoordinates(x, y);
				if (onAreaTouched(pSceneTouchEvent, area, local[0], local[1])) return true;
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}

	protected boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Entity pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
