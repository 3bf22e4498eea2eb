// Stand-in for AndEngine's TextureManager: there is no GPU to upload to, so it holds nothing.
package org.andengine.opengl.texture;

public class TextureManager
{
}
