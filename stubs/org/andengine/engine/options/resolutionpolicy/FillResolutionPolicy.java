// Stand-in for AndEngine's FillResolutionPolicy: the view fills the screen and the camera is stretched over it.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy
{
}
