// Stand-in for AndEngine's IModifier: advances by the seconds it is given and returns how many it used.
package org.andengine.util.modifier;

public interface IModifier<T>
{
	public float onUpdate(final float pSecondsElapsed, final T pItem);

	public boolean isFinished();

	public void reset();

	public interface IModifierListener<T>
	{
		public void onModifierStarted(final IModifier<T> pModifier, final T pItem);

		public void onModifierFinished(final IModifier<T> pModifier, final T pItem);
	}
}
