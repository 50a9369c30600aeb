/*
 * Stores one boolean in a private shared-preferences file, opened through the application context
 * that Nextpeer.initialize saved, so initialize must run before either call. The flag reads false
 * until setAsyncModeConfirmed writes true, and nothing here clears it.
 */
package com.pelverix.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelverix.android.Nextpeer;

/**
 * Remembers, in the app's shared preferences, that the user confirmed the asynchronous mode.
 */
public final class AsyncModePreferences {
	private static final String CONFIRMED = "np__async_mode_confirmed";
	private static final AsyncModePreferences instance = new AsyncModePreferences();

	public static AsyncModePreferences getInstance() {
		return instance;
	}

	public boolean isAsyncModeConfirmed() {
		return preferences().getBoolean(CONFIRMED, false);
	}

	public void setAsyncModeConfirmed() {
		// apply updates the in-memory preferences at once and writes the file in the background.
		preferences().edit().putBoolean(CONFIRMED, true).apply();
	}

	private static SharedPreferences preferences() {
		return Nextpeer.getContext().getSharedPreferences("np__async_mode", Context.MODE_PRIVATE);
	}
}
