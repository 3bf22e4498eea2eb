// Stand-in for AndEngine's IMenuItem.
package org.andengine.entity.scene.menu.item;

public interface IMenuItem
{
	public int getID();

	public void onSelected();

	public void onUnselected();
}
