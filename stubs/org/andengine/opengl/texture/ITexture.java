// Stand-in for AndEngine's ITexture: a texture's size; there is no GPU, so loading uploads nothing.
package org.andengine.opengl.texture;

public interface ITexture
{
	public int getWidth();

	public int getHeight();

	public void load();

	public void unload();
}
