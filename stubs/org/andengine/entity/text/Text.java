// Stand-in for AndEngine's Text (no rendering): holds its text; its size is estimated from the font size.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends Entity
{
	private final Font mFont;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		this(pX, pY, pFont, pText, new TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		setPosition(pX, pY);
		mFont = pFont;
		setText(pText);
	}

	public CharSequence getText()
	{
		return mText;
	}

	/**
	 * AndEngine's Text throws when new text is longer than the character count fixed at
	 * construction; this stub takes text of any length.
	 */
	public void setText(final CharSequence pText)
	{
		mText = pText;
		int longest = 0;
		final String[] lines = pText.toString().split("\n", -1);
		for (final String line : lines) {
			longest = Math.max(longest, line.length());
		}
		setSize(longest * mFont.getSize() * 0.6f, lines.length * mFont.getSize());
	}
}
