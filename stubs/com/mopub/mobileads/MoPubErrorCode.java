// Stand-in for MoPub's MoPubErrorCode (an ad service, not rebuilt): why an ad did not come.
package com.mopub.mobileads;

public enum MoPubErrorCode
{
	NO_FILL
}
