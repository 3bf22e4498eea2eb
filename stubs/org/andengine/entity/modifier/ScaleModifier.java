// Stand-in for AndEngine's ScaleModifier.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ScaleModifier extends EntityModifier
{
	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale)
	{
		this(pDuration, pFromScale, pToScale, null);
	}

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale, final IEntityModifierListener pEntityModifierListener)
	{
		super(pDuration, pFromScale, pToScale, pEntityModifierListener, null);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pValue)
	{
		pEntity.setScale(pValue);
	}
}
