/*
 * Handles the result of TournamentLauncher.createAsyncChallenge. On success it stores the new
 * challenge ID on the request and opens the tournament loading dialog. On failure it only shows an
 * alert, since no progress dialog was opened for async creation.
 */
package com.pelverix.android.ui.launcher;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.pelverix.android.R;
import com.pelverix.android.tournament.TournamentRequest;
import com.pelverix.android.ui.common.DialogHost;
import com.pelverix.android.ui.common.DialogUtils;

final class AsyncCreationCallback<T extends Fragment & DialogHost> implements TournamentLauncher.CreationCallback {
	
	final TournamentRequest request;
	final T fragment;
	
	AsyncCreationCallback(final TournamentRequest request, final T fragment) {
		this.request = request;
		this.fragment = fragment;
	}
	
	@Override
	public void onCreated(final Integer challengeId) {
		// The ID is set before openLoadingDialog so that the request handed to the loading dialog
		// carries it.
		request.challengeId = challengeId;
		TournamentLauncher.openLoadingDialog(fragment, request);
	}
	
	@Override
	public void onCreationFailed() {
		final Activity activity = fragment.getActivity();
		DialogUtils.showAlert(activity, 0, R.string.np__string_service_challenges_status_async_creation_failed_label_key, 0, 0, null, null);
	}
}
