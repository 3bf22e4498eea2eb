// Stand-in for AndEngine's Sprite (no rendering): an entity the size of its texture region. A tiled region shows the
// tile that was current when the sprite was made.
package org.andengine.entity.sprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity
{
	private final ITextureRegion mTextureRegion;
	protected int mCurrentTileIndex;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTextureRegion;
		if (pTextureRegion instanceof ITiledTextureRegion) mCurrentTileIndex = ((ITiledTextureRegion) pTextureRegion).getCurrentTileIndex();
	}

	public ITextureRegion getTextureRegion()
	{
		return mTextureRegion;
	}

	public int getCurrentTileIndex()
	{
		return mCurrentTileIndex;
	}

	/** What a renderer would set up before drawing; nothing is drawn here. */
	protected void preDraw(final GLState pGLState, final Camera pCamera)
	{
	}
}
