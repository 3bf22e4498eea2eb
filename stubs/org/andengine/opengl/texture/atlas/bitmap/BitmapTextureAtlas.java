// Stand-in for AndEngine's BitmapTextureAtlas: a texture of a given size; there is no GPU to load it to.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture
{
	private final int mWidth, mHeight;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions)
	{
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public int getWidth() { return mWidth; }
	@Override
	public int getHeight() { return mHeight; }
	@Override
	public void load() { }
	@Override
	public void unload() { }
}
