package com.pelverix.android.events;

import com.squareup.otto.Bus;

/**
 * Holds the library's event bus.
 */
public final class BusProvider {
	private static final Bus bus = new Bus();

	public static Bus getInstance() {
		return bus;
	}
}
