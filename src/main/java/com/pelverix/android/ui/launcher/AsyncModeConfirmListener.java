/*
 * Waits for the user's answer to the async-mode confirmation that
 * TournamentLauncher.dispatchRequest shows. The async challenge is created only when the answer is
 * a confirm.
 */
package com.pelverix.android.ui.launcher;

import android.support.v4.app.Fragment;

import com.pelverix.android.tournament.TournamentRequest;
import com.pelverix.android.ui.common.DialogHost;
import com.pelverix.android.ui.common.DialogResult;
import com.pelverix.android.ui.confirm.ConfirmDialogs;

final class AsyncModeConfirmListener<T extends Fragment & DialogHost> implements ConfirmDialogs.Listener {
	final T fragment;
	final TournamentRequest request;
	AsyncModeConfirmListener(T fragment,
			TournamentRequest request) {
		this.fragment = fragment;
		this.request = request;
	}
	@Override
	public void onAsyncConfirmed(int result) {
		// Any other result ends the flow quietly: no challenge is created and no alert is shown.
		if (result == DialogResult.CONFIRM) {
			// Launch flow - create an async challenge
			TournamentLauncher.createAsyncChallenge(this.fragment, this.request);
		}
	}
}
