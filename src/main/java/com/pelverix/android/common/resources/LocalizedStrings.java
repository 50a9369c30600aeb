/*
 * Looks up string resources by id; the Context overload passes the context's Resources on to the
 * Resources overload.
 */
package com.pelverix.android.common.resources;

import android.content.Context;
import android.content.res.Resources;

public final class LocalizedStrings {
	public static String getString(final Context context, final int id) {
		return getString(context.getResources(), id);
	}

	public static String getString(final Resources resources, final int id) {
		return resources.getString(id);
	}
}
