// Stand-in for AndEngine's MenuScene: its items are touch areas laid in a column at the camera centre; an item is
// selected on ACTION_DOWN and clicked on ACTION_UP.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene
{
	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera)
	{
		mCamera = pCamera;
	}

	public void addMenuItem(final IMenuItem pMenuItem)
	{
		mMenuItems.add(pMenuItem);
		attachChild((Entity) pMenuItem);
		registerTouchArea((Entity) pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener)
	{
		mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	public void buildAnimations()
	{
		float height = 0;
		for (final IMenuItem item : mMenuItems) {
			height += ((Entity) item).getHeight();
		}
		float top = mCamera.getCenterY() + height / 2;
		for (final IMenuItem item : mMenuItems) {
			final Entity entity = (Entity) item;
			entity.setPosition(mCamera.getCenterX(), top - entity.getHeight() / 2);
			top -= entity.getHeight();
		}
	}

	@Override
	protected boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Entity pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		final IMenuItem menuItem = (IMenuItem) pTouchArea;
		// In this stub only ACTION_DOWN selects an item; AndEngine's MenuScene also selects on
		// ACTION_MOVE and unselects on ACTION_CANCEL.
		if (pSceneTouchEvent.isActionDown()) {
			menuItem.onSelected();
		} else if (pSceneTouchEvent.isActionUp()) {
			menuItem.onUnselected();
			return mOnMenuItemClickListener != null && mOnMenuItemClickListener.onMenuItemClicked(this, menuItem, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		return true;
	}

	public interface IOnMenuItemClickListener
	{
		public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY);
	}
}
