// Stand-in for AndEngine's GLState: there is no OpenGL here, so it sets nothing.
package org.andengine.opengl.util;

public class GLState
{
	public boolean enableDither()
	{
		return false;
	}
}
