/*
 * Stand-in for the MobileAppTracker SDK's install-referrer receiver: it logs the referrer, under
 * the SDK's name, and sends nothing.
 */
package com.mobileapptracker;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class Tracker {
	public void onReceive(final Context context, final Intent intent) {
		Log.i("MobileAppTracker", "install referrer " + intent.getStringExtra("referrer") + " for " + context.getPackageName());
	}
}
