// Stand-in for AndEngine's ITiledTextureRegion: a region cut into tiles, one of them current; its size is a tile's.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion
{
	public int getTileCount();

	public int getCurrentTileIndex();

	public void setCurrentTileIndex(final int pCurrentTileIndex);
}
