/*
 * Handles the result of a buddies challenge request started in TournamentLauncher.dispatchRequest,
 * which also opened the progress dialog passed in here. Both outcomes dismiss that dialog first.
 * Success records the challenge ID on the request and opens the loading dialog; failure shows an
 * alert.
 */
package com.pelverix.android.ui.launcher;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.pelverix.android.R;
import com.pelverix.android.tournament.TournamentRequest;
import com.pelverix.android.ui.common.DialogHost;
import com.pelverix.android.ui.common.DialogUtils;
import com.pelverix.android.ui.common.ProgressDialog;

final class ChallengeCreationCallback<T extends Fragment & DialogHost> implements TournamentLauncher.CreationCallback {
	final ProgressDialog progressDialog;
	final TournamentRequest request;
	final T fragment;
	/**
	 * The activity captured at dispatch time is the one the failure alert is shown on.
	 */
	final Activity activity;
	ChallengeCreationCallback(ProgressDialog progressDialog,
			TournamentRequest request, T fragment, Activity activity) {
		this.progressDialog = progressDialog;
		this.request = request;
		this.fragment = fragment;
		this.activity = activity;
	}
	
	@Override
	public void onCreationFailed() {
		this.progressDialog.dismiss();
		DialogUtils.showAlert(this.activity, 0, R.string.np__string_service_challenges_status_creation_failed_label_key, 0, 0, null, null);
	}
	
	@Override
	public void onCreated(Integer challengeId) {
		this.progressDialog.dismiss();
		// Stored before openLoadingDialog, which passes the request to the loading dialog. For
		// buddies requests it also posts an event that dismisses the buddies challenge dialog.
		this.request.challengeId = challengeId;
		TournamentLauncher.openLoadingDialog(this.fragment, this.request);
	}
}
