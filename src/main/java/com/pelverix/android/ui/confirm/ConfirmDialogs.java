package com.pelverix.android.ui.confirm;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.pelverix.android.R;
import com.pelverix.android.preferences.AsyncModePreferences;
import com.pelverix.android.ui.common.DialogResult;
import com.pelverix.android.ui.common.DialogUtils;

/**
 * Confirmations asked of the user before a launch.
 */
public final class ConfirmDialogs {
	public enum Type {
		ASYNC_CHALLENGE
	}

	public interface Listener {
		/**
		 * @param result DialogResult.CONFIRM when the user confirmed, DialogResult.CANCEL otherwise
		 */
		public void onAsyncConfirmed(int result);
	}

	/**
	 * Ask the user to confirm a challenge in the asynchronous mode. A confirmation is recorded
	 * so that it is not asked again.
	 */
	public static void show(final Type type, final Fragment fragment, final Listener listener) {
		DialogUtils.showAlert(fragment.getActivity(), 0, R.string.np__string_service_async_mode_confirm_msg_label_key, android.R.string.ok, android.R.string.cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						AsyncModePreferences.getInstance().setAsyncModeConfirmed();
						listener.onAsyncConfirmed(DialogResult.CONFIRM);
					}
				},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						listener.onAsyncConfirmed(DialogResult.CANCEL);
					}
				});
	}
}
