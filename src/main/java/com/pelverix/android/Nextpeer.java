package com.pelverix.android;

import android.content.Context;

/**
 * The game's entry point: it hands its listener and context here once, at start.
 */
public final class Nextpeer {
	private static Context context;
	private static NextpeerListener listener;

	public static void initialize(final Context context, final NextpeerListener listener) {
		Nextpeer.context = context.getApplicationContext();
		Nextpeer.listener = listener;
	}

	public static NextpeerListener getNextpeerListener() {
		return listener;
	}

	public static Context getContext() {
		return context;
	}
}
