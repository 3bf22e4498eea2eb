// Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after the other, handing on the time left.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier
{
	private final IEntityModifier[] mEntityModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers)
	{
		// An empty list counts as finished from the start here; AndEngine's SequenceModifier
		// throws IllegalArgumentException for one.
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem)
	{
		float used = 0;
		while (!isFinished()) {
			used += mEntityModifiers[mCurrentIndex].onUpdate(pSecondsElapsed - used, pItem);
			if (!mEntityModifiers[mCurrentIndex].isFinished()) break;
			mCurrentIndex++;
		}
		return used;
	}

	@Override
	public boolean isFinished()
	{
		return mCurrentIndex >= mEntityModifiers.length;
	}

	@Override
	public void reset()
	{
		mCurrentIndex = 0;
		for (final IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
