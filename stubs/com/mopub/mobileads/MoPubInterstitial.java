// Stand-in for MoPub's interstitial (an ad service, not rebuilt): asks no server, so every load ends with no ad.
package com.mopub.mobileads;

import android.app.Activity;

public class MoPubInterstitial
{
	private InterstitialAdListener mInterstitialAdListener;

	public MoPubInterstitial(final Activity pActivity, final String pAdUnitId)
	{
	}

	public void setInterstitialAdListener(final InterstitialAdListener pInterstitialAdListener)
	{
		mInterstitialAdListener = pInterstitialAdListener;
	}

	public void load()
	{
		// Fails at once with NO_FILL, inside load() itself; MoPub asks its server and calls back
		// later.
		if (mInterstitialAdListener != null) mInterstitialAdListener.onInterstitialFailed(this, MoPubErrorCode.NO_FILL);
	}

	public void destroy()
	{
	}

	public interface InterstitialAdListener
	{
		public void onInterstitialLoaded(final MoPubInterstitial pInterstitial);

		public void onInterstitialFailed(final MoPubInterstitial pInterstitial, final MoPubErrorCode pErrorCode);

		public void onInterstitialShown(final MoPubInterstitial pInterstitial);

		public void onInterstitialClicked(final MoPubInterstitial pInterstitial);

		public void onInterstitialDismissed(final MoPubInterstitial pInterstitial);
	}
}
