// Stand-in for AndEngine's ScaleMenuItemDecorator: holds a menu item and grows while it is pressed.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.menu.item.IMenuItem;

public class ScaleMenuItemDecorator extends Entity implements IMenuItem
{
	private final IMenuItem mMenuItem;
	private final float mSelectedScale, mUnselectedScale;

	public ScaleMenuItemDecorator(final IMenuItem pMenuItem, final float pSelectedScale, final float pUnselectedScale)
	{
		super(0, 0, ((Entity) pMenuItem).getWidth(), ((Entity) pMenuItem).getHeight());
		mMenuItem = pMenuItem;
		mSelectedScale = pSelectedScale;
		mUnselectedScale = pUnselectedScale;
		((Entity) pMenuItem).setPosition(getWidth() / 2, getHeight() / 2);
		// The item becomes a centred child and this entity does the scaling; AndEngine's decorator
		// scales the item itself.
		attachChild((Entity) pMenuItem);
		setScale(pUnselectedScale);
	}

	@Override
	public int getID() { return mMenuItem.getID(); }
	@Override
	public void onSelected() { setScale(mSelectedScale); mMenuItem.onSelected(); }
	@Override
	public void onUnselected() { setScale(mUnselectedScale); mMenuItem.onUnselected(); }
}
