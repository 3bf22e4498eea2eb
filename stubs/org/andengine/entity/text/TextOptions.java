// Stand-in for AndEngine's TextOptions: the alignment a renderer would use.
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions
{
	public final HorizontalAlign mHorizontalAlign;

	public TextOptions(final HorizontalAlign pHorizontalAlign)
	{
		mHorizontalAlign = pHorizontalAlign;
	}
}
