// Stand-in for AndEngine's AssetBitmapTexture: a texture the size of its PNG asset (only the bounds are decoded);
// a missing asset throws IOException.
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Reads only the asset's size; unlike AndEngine's texture, which decodes the pixels when loaded,
 * its load() uploads nothing.
 */
public class AssetBitmapTexture extends BitmapTextureAtlas
{
	public AssetBitmapTexture(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath) throws IOException
	{
		this(pTextureManager, decodeBounds(pAssetManager, pAssetPath));
	}

	private AssetBitmapTexture(final TextureManager pTextureManager, final BitmapFactory.Options pBounds)
	{
		super(pTextureManager, pBounds.outWidth, pBounds.outHeight, TextureOptions.BILINEAR);
	}

	private static BitmapFactory.Options decodeBounds(final AssetManager pAssetManager, final String pAssetPath) throws IOException
	{
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		final InputStream in = pAssetManager.open(pAssetPath);
		try {
			BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
		return options;
	}
}
