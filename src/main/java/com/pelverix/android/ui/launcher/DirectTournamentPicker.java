/*
 * Serves random tournaments. Once a tournament is picked, either directly or from the mode dialog,
 * it is set on the request and dispatched with no ad type or key.
 */
package com.pelverix.android.ui.launcher;

import android.support.v4.app.Fragment;

import com.pelverix.android.tournament.Tournament;
import com.pelverix.android.tournament.TournamentRequest;
import com.pelverix.android.ui.common.DialogHost;

final class DirectTournamentPicker implements TournamentLauncher.TournamentChoiceHandler {
	
	/** The request */
	final TournamentRequest request;
	
	/**
	 * Create a new picker for a specific request.
	 * @param request The request
	 */
	DirectTournamentPicker(final TournamentRequest request) {
		this.request = request;
	}

	@Override
	public <Y extends Fragment & DialogHost> void onTournamentPicked(Y fragment, Tournament tournament) {
		// This must happen before dispatch, because dispatchRequest reads the tournament's game
		// mode type for requests that are not buddies requests.
		this.request.tournament = tournament;
		TournamentLauncher.dispatchRequest(fragment, this.request, null, null);
	}

}
