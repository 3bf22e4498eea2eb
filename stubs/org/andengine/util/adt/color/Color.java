// Stand-in for AndEngine's Color: the packed colours the project names.
package org.andengine.util.adt.color;

public class Color
{
	public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;
	public static final int BLACK_ABGR_PACKED_INT = 0xFF000000;
}
