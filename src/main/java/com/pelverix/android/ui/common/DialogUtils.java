/*
 * Builds and shows alert and progress dialogs from resource ids. The int-title showAlert resolves
 * its title and message to strings and defers to the String overload, which resolves the button
 * labels and shows the alert at once. showProgress shows a dialog and hands it back so that the
 * caller can dismiss it later.
 */
package com.pelverix.android.ui.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;

import com.pelverix.android.common.resources.LocalizedStrings;

public final class DialogUtils {

	/**
	 * Show an alert. A title of 0 shows none, a positive button of 0 shows OK and a negative
	 * button of 0 shows none.
	 */
	public static void showAlert(final Activity activity, final int title, final int message, final int positive, final int negative, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
		final Resources resources = activity.getResources();
		// Only the title treats 0 as absent; the message id must name a real string resource.
		showAlert(activity, title == 0 ? null : LocalizedStrings.getString(resources, title), LocalizedStrings.getString(resources, message), positive, negative, positiveListener, negativeListener);
	}

	public static void showAlert(final Activity activity, final String title, final String message, final int positive, final int negative, final DialogInterface.OnClickListener positiveListener, final DialogInterface.OnClickListener negativeListener) {
		final Resources resources = activity.getResources();
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(LocalizedStrings.getString(resources, positive == 0 ? android.R.string.ok : positive), positiveListener);
		if (negative != 0) {
			builder.setNegativeButton(LocalizedStrings.getString(resources, negative), negativeListener);
		}
		// The caller gets no handle to this alert, so it closes only when one of its buttons is
		// pressed.
		builder.show();
	}

	/**
	 * ProgressDialog here is this package's own subclass, so that is the type callers get back.
	 */
	public static ProgressDialog showProgress(final Activity activity, final int message) {
		final ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(LocalizedStrings.getString(activity, message));
		dialog.show();
		return dialog;
	}
}
