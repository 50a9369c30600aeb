/*
 * Stand-in for the MobileAppTracker SDK, the client of an ad-attribution service that no registry
 * serves here. It keeps and logs what the SDK would report, under the SDK's name, and sends nothing.
 */
package com.mobileapptracker;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class MobileAppTracker {
	private final String advertiserId;
	private String referralSource;
	private int sessions;

	private MobileAppTracker(final String advertiserId) {
		this.advertiserId = advertiserId;
	}

	public static MobileAppTracker init(final Context context, final String advertiserId, final String conversionKey) {
		Log.i("MobileAppTracker", "init advertiser " + advertiserId + " key " + conversionKey + " for " + context.getPackageName());
		return new MobileAppTracker(advertiserId);
	}

	/** Keeps the package that opened the activity, if any. */
	public void setReferralSources(final Activity activity) {
		referralSource = activity.getCallingPackage();
	}

	public void measureSession() {
		sessions++;
		Log.i("MobileAppTracker", "session " + sessions + " advertiser " + advertiserId + " source " + referralSource);
	}
}
