/*
 * Subclasses the platform's deprecated progress dialog so that callers use this package's type
 * instead.
 */
package com.pelverix.android.ui.common;

import android.content.Context;

@SuppressWarnings("deprecation")
public class ProgressDialog extends android.app.ProgressDialog {
	public ProgressDialog(final Context context) {
		super(context);
	}
}
