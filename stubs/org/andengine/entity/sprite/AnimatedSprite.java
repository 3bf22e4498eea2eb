// Stand-in for AndEngine's AnimatedSprite: steps through its tiles in a loop, each shown for the given milliseconds of engine time.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite
{
	private long mFrameDuration;
	private float mAnimationSeconds;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public boolean isAnimationRunning() { return mFrameDuration > 0; }
	public void animate(final long pFrameDurationEach) { mFrameDuration = pFrameDurationEach; mAnimationSeconds = 0; }
	public void stopAnimation() { mFrameDuration = 0; }

	@Override
	public void onUpdate(final float pSecondsElapsed)
	{
		super.onUpdate(pSecondsElapsed);
		if (!isAnimationRunning()) return;
		mAnimationSeconds += pSecondsElapsed;
		setCurrentTileIndex((int) (mAnimationSeconds * 1000 / mFrameDuration) % getTileCount());
	}
}
