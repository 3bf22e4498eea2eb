// Stand-in for AndEngine's ClickDetector: only its listener type is used.
package org.andengine.input.touch.detector;

public class ClickDetector
{
	public interface IClickDetectorListener
	{
		public void onClick(final ClickDetector pClickDetector, final int pPointerID, final float pSceneX, final float pSceneY);
	}
}
