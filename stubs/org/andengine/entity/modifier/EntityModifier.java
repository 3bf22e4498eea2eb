// Stand-in for AndEngine's single value modifiers: moves one value of an entity from one number to another over a
// duration, eased, and tells its listener when it starts and finishes.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier
{
	private final float mDuration, mFromValue, mToValue;
	/**
	 * Only one listener, fixed when built; AndEngine's modifiers keep a list that more listeners
	 * can join.
	 */
	private final IEntityModifierListener mEntityModifierListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted, mFinished;

	public EntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction)
	{
		mDuration = pDuration;
		mFromValue = pFromValue;
		mToValue = pToValue;
		mEntityModifierListener = pEntityModifierListener;
		mEaseFunction = pEaseFunction;
	}

	protected abstract void onSetValue(final Entity pEntity, final float pValue);

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem)
	{
		if (mFinished) return 0;
		if (!mStarted) {
			mStarted = true;
			if (mEntityModifierListener != null) mEntityModifierListener.onModifierStarted(this, pItem);
		}
		final float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		final float percentage = mEaseFunction == null ? mSecondsElapsed / mDuration : mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		onSetValue((Entity) pItem, mFromValue + (mToValue - mFromValue) * percentage);
		if (mSecondsElapsed >= mDuration) {
			mFinished = true;
			if (mEntityModifierListener != null) mEntityModifierListener.onModifierFinished(this, pItem);
		}
		return used;
	}

	@Override
	public boolean isFinished()
	{
		return mFinished;
	}

	@Override
	public void reset()
	{
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}
}
