package com.pelverix.android.ui.common;

/**
 * What the user answered to a confirmation.
 */
public final class DialogResult {
	public static final int CONFIRM = 1;
	public static final int CANCEL = 0;
}
