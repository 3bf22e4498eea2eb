// Stand-in for AndEngine's ScrollDetector: only named as a parameter type.
package org.andengine.input.touch.detector;

public class ScrollDetector
{
}
