// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions the size of their PNG assets under the
// base path; a missing asset fails at once.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory
{
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath)
	{
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath)
	{
		final ITexture texture = loadBounds(pContext, pAssetPath);
		return new TextureRegion(texture.getWidth(), texture.getHeight());
	}

	/**
	 * AndEngine adds the image to the given atlas at the given position; this stub ignores the
	 * atlas and both coordinates.
	 */
	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY)
	{
		return createFromAsset(pBitmapTextureAtlas, pContext, pAssetPath);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTileColumns, final int pTileRows)
	{
		final ITexture texture = loadBounds(pContext, pAssetPath);
		return new TiledTextureRegion(texture.getWidth(), texture.getHeight(), pTileColumns, pTileRows);
	}

	private static ITexture loadBounds(final Context pContext, final String pAssetPath)
	{
		try {
			return new AssetBitmapTexture(null, pContext.getAssets(), sAssetBasePath + pAssetPath);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Missing asset: " + sAssetBasePath + pAssetPath, e);
		}
	}
}
