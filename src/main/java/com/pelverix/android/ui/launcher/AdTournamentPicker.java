package com.pelverix.android.ui.launcher;

import android.support.v4.app.Fragment;

import com.pelverix.android.ads.NPAdObjectType;
import com.pelverix.android.tournament.Tournament;
import com.pelverix.android.tournament.TournamentRequest;
import com.pelverix.android.ui.common.DialogHost;

/**
 * Like DirectTournamentPicker, but forwards the ad type and key to dispatchRequest. Both are null
 * when reached through launchTournament or launchBuddiesChallenge.
 */
final class AdTournamentPicker implements TournamentLauncher.TournamentChoiceHandler {

	final TournamentRequest request;
	final NPAdObjectType adType;
	final String adKey;
	
	/**
	 * Create a new handler with a request and ad data.
	 * @param request The request
	 * @param adType The ad data type
	 * @param adKey The ad data
	 */
	AdTournamentPicker(final TournamentRequest request, final NPAdObjectType adType, final String adKey) {
		this.request = request;
		this.adType = adType;
		this.adKey = adKey;
	}

	@Override
	public <Y extends Fragment & DialogHost> void onTournamentPicked(Y fragment, Tournament tournament) {
		this.request.tournament = tournament;
		TournamentLauncher.dispatchRequest(fragment, this.request, adType, adKey);
	}

}
