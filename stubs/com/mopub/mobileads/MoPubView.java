// Stand-in for MoPub's banner view (an ad service, not rebuilt): an empty view that asks no server; it keeps the ad
// unit id it was asked for.
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class MoPubView extends View
{
	private String mAdUnitId;

	public MoPubView(final Context pContext)
	{
		super(pContext);
	}

	public String getAdUnitId() { return mAdUnitId; }
	public void setAdUnitId(final String pAdUnitId) { mAdUnitId = pAdUnitId; }

	public void loadAd()
	{
		Log.i("MoPub", "banner asked for " + mAdUnitId);
	}

	public void destroy()
	{
	}
}
