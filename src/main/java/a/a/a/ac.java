package a.a.a;

import com.squareup.otto.Bus;

/**
 * The library's event bus.
 */
public final class ac extends Bus {
	private static final ac bus = new ac();

	public static ac a() {
		return bus;
	}

	public void c(final Object event) {
		post(event);
	}
}
