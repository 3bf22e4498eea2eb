// Stand-in for AndEngine's Font: a typeface and its size; no glyphs are drawn.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font
{
	private final Typeface mTypeface;
	private final float mSize;

	public Font(final Typeface pTypeface, final float pSize)
	{
		mTypeface = pTypeface;
		mSize = pSize;
	}

	public float getSize() { return mSize; }

	public void load()
	{
	}
}
