// Stand-in for AndEngine's IRendererListener: told when the surface is ready.
package org.andengine.opengl.view;

import org.andengine.opengl.util.GLState;

public interface IRendererListener
{
	public void onSurfaceCreated(final GLState pGLState);
}
