// Stand-in for Heyzap's SDK (a sign-in and leaderboard service, not rebuilt): asks no server; a submitted score is logged.
package com.heyzap.sdk;

import android.content.Context;
import android.util.Log;

public class HeyzapLib
{
	public static void load(final Context pContext, final boolean pShowGetMoreGamesButton)
	{
	}

	public static boolean isSupported(final Context pContext)
	{
		return true;
	}

	public static void submitScore(final Context pContext, final String pScore, final String pDisplayScore, final String pLevelId)
	{
		Log.i("HeyzapLib", "submitScore " + pScore + " (" + pDisplayScore + ") for level " + pLevelId);
	}
}
