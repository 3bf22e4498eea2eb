// Stand-in for AndEngine's TiledTextureRegion: columns times rows tiles of equal size.
package org.andengine.opengl.texture.region;

/**
 * Only divides the size evenly; AndEngine's keeps a separate region for each tile.
 */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion
{
	private final int mTileCount;
	private int mCurrentTileIndex;

	public TiledTextureRegion(final float pWidth, final float pHeight, final int pTileColumns, final int pTileRows)
	{
		super(pWidth / pTileColumns, pHeight / pTileRows);
		mTileCount = pTileColumns * pTileRows;
	}

	@Override
	public int getTileCount() { return mTileCount; }
	@Override
	public int getCurrentTileIndex() { return mCurrentTileIndex; }
	@Override
	public void setCurrentTileIndex(final int pCurrentTileIndex) { mCurrentTileIndex = pCurrentTileIndex; }
}
