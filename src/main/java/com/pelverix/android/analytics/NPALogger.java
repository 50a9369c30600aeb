/*
 * Logs each analytics event name at info level under the Nextpeer tag.
 */
package com.pelverix.android.analytics;

import android.util.Log;

public final class NPALogger {
	public static void logEvent(final String eventName) {
		Log.i("Nextpeer", eventName);
	}
}
