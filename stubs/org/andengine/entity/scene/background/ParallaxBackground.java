// Stand-in for AndEngine's ParallaxBackground (no rendering): holds the layers a renderer would draw shifted by the parallax value.
package org.andengine.entity.scene.background;

import java.util.ArrayList;

import org.andengine.entity.Entity;

public class ParallaxBackground
{
	protected float mParallaxValue;
	private final ArrayList<ParallaxEntity> mParallaxEntities = new ArrayList<ParallaxEntity>();

	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue)
	{
	}

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity)
	{
		mParallaxEntities.add(pParallaxEntity);
	}

	public void onUpdate(final float pSecondsElapsed)
	{
	}

	public static class ParallaxEntity
	{
		public final float mParallaxFactor;
		public final Entity mEntity;

		public ParallaxEntity(final float pParallaxFactor, final Entity pEntity)
		{
			mParallaxFactor = pParallaxFactor;
			mEntity = pEntity;
		}
	}
}
