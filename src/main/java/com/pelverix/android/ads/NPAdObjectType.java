package com.pelverix.android.ads;

/**
 * The kinds of ad object that a buddies challenge can be linked to.
 */
public enum NPAdObjectType {
	NPAdBanner,
	NPAdInterstitial,
	NPAdVideo
}
