// Stand-in for AndEngine's BoundCamera: while its bounds are on, its centre stays where the view stays inside them.
package org.andengine.engine.camera;

public class BoundCamera extends Camera
{
	private boolean mBoundsEnabled;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight)
	{
		super(pX, pY, pWidth, pHeight);
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) { mBoundsEnabled = pBoundsEnabled; }

	/**
	 * Setting bounds here moves nothing until the next setCenter, while AndEngine's BoundCamera
	 * pulls the view inside them at once.
	 */
	public void setBounds(final float pXMin, final float pYMin, final float pXMax, final float pYMax)
	{
		mBoundsXMin = pXMin;
		mBoundsYMin = pYMin;
		mBoundsXMax = pXMax;
		mBoundsYMax = pYMax;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY)
	{
		if (!mBoundsEnabled) {
			super.setCenter(pCenterX, pCenterY);
			return;
		}
		super.setCenter(bound(pCenterX, mBoundsXMin, mBoundsXMax, getWidth()), bound(pCenterY, mBoundsYMin, mBoundsYMax, getHeight()));
	}

	private static float bound(final float pCenter, final float pMin, final float pMax, final float pSize)
	{
		if (pMax - pMin <= pSize) return (pMin + pMax) / 2;
		return Math.max(pMin + pSize / 2, Math.min(pMax - pSize / 2, pCenter));
	}
}
