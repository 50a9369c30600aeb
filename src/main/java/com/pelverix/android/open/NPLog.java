/*
 * Writes error messages to the Android log under the Nextpeer tag.
 */
package com.pelverix.android.open;

import android.util.Log;

public final class NPLog {
	public static void e(final String message) {
		Log.e("Nextpeer", message);
	}
}
