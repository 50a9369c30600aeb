package com.pelverix.android.ui.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.pelverix.android.Nextpeer;
import com.pelverix.android.R;
import com.pelverix.android.ads.NPAdObjectType;
import com.pelverix.android.challenges.ChallengeManager;
import com.pelverix.android.common.resources.LocalizedStrings;
import com.pelverix.android.events.BusProvider;
import com.pelverix.android.events.DismissBuddiesChallengeDialogEvent;
import com.pelverix.android.open.NPLog;
import com.pelverix.android.preferences.AsyncModePreferences;
import com.pelverix.android.profile.UserProfile;
import com.pelverix.android.profile.UserProfileCGParser;
import com.pelverix.android.tournament.NPTournamentGameModeType;
import com.pelverix.android.tournament.Tournament;
import com.pelverix.android.tournament.TournamentRequest;
import com.pelverix.android.ui.common.DialogHost;
import com.pelverix.android.ui.common.DialogUtils;
import com.pelverix.android.ui.common.ProgressDialog;
import com.pelverix.android.ui.confirm.ConfirmDialogs;
import com.pelverix.android.ui.tournaments.TournamentLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to launch tournaments; from a random tournament
 * to challenging user buddies or joining a challenge.
 */
public final class TournamentLauncher {
	
	/**
	 * Receives the chosen tournament. This happens immediately when only one tournament is
	 * supported, or after the user picks one in TournamentModeDialog.
	 */
	interface TournamentChoiceHandler {
		public <T extends Fragment & DialogHost> void onTournamentPicked(final T fragment, final Tournament tournament);
	}

	/**
	 * Outcome of a ChallengeManager creation call, relayed by the buddies and async challenge
	 * listeners.
	 */
	interface CreationCallback {
		public void onCreated(final Integer challengeId);
		public void onCreationFailed();
	}
	
	/**
	 * Launch a tournament request without a challenge ID.
	 * @param request The tournament request
	 */
	public static <T extends Fragment & DialogHost> void launchTournament(final T fragment, final TournamentRequest request) {
		// Launches without ad data. launchRequest clears any challenge ID already set on the
		// request.
		launchRequest(fragment, request, null, null);
	}

	/**
	 * Launch a random tournament.
	 */
	public static <T extends Fragment & DialogHost> void launchRandomTournament(final T fragment) {
		final TournamentRequest request = new TournamentRequest();
		request.type = TournamentRequest.Type.Random;
		
		// Random requests always go through the picker and never carry ad data.
		pickTournament(fragment, new DirectTournamentPicker(request));
	}

	/**
	 * Launch a buddies challenge.
	 * @param buddies The list of buddies (user IDs) to challenge
	 */
	public static <T extends Fragment & DialogHost> void launchBuddiesChallenge(final T fragment, final ArrayList<String> buddies) {
		launchBuddiesRequest(fragment, buddies, null, null);
	}
	
	/**
	 * Launch a buddies challenge with an objectType & objectKey (the challenge info will be linked to ad's info)
	 * @param buddies The list of buddies (user IDs) to challenge
	 * @param objectType The type of the object linked to this challenge
	 * @param objectKey used to store data about the ad to link to this challenge
	 */
	public static <T extends Fragment & DialogHost> void launchBuddiesChallengeWithAd(final T fragment, final ArrayList<String> buddies, final NPAdObjectType objectType, final String objectKey) {
		launchBuddiesRequest(fragment, buddies, objectType, objectKey);
	}

	/**
	 * Join a challenge - tournament request that comes from a challenge ID.
	 */
	public static <T extends Fragment & DialogHost> void joinChallenge(final T fragment, final TournamentRequest tournamentRequest) {
		// A missing tournament stops the join with a log entry only. No alert is shown.
		if (tournamentRequest.tournament == null) {
			NPLog.e("Could not join a challenge without a valid tournament game. Abort!");
			return;
		}
		
		final Tournament tournament = tournamentRequest.tournament;
		
		//
		// Get the tournaments from the user profile
		//
		final UserProfile userProfile = UserProfile.getInstance();
		final UserProfileCGParser userProfileParser = userProfile.getParser();
		final List<Tournament> tournaments = userProfileParser.tournamentParser.getSupportedTournaments();
		// Check that the tournament is supported
		boolean isTournamentSupported = false;
		if (tournaments != null) {
			for (final Tournament userProfileTournament : tournaments) {
				// Support is matched by ID alone. A null supported list counts as unsupported.
				if (userProfileTournament.getId() == tournament.getId()) {
					isTournamentSupported = true;
					break;
				}
			}
		}
		
		if (isTournamentSupported) {
			// The tournament is supported, launch the loading dialog.
			openLoadingDialog(fragment, tournamentRequest);
		} else {
			// The game may supply its own message for this tournament identifier. A null or empty
			// result falls back to the localized default text.
			String alternateNoSupportMessage = Nextpeer.getNextpeerListener().onNotSupportsTournamentMessageWithId(tournament.getIdentifier());
			final Activity activity = fragment.getActivity();
			if (TextUtils.isEmpty(alternateNoSupportMessage)) {
				alternateNoSupportMessage = LocalizedStrings.getString(activity.getResources(), R.string.np__string_service_challenges_alerts_game_mode_not_supported_msg_label_key);
			}
			DialogUtils.showAlert(activity, null, alternateNoSupportMessage, 0, 0, null, null);
		}
	}

	/**
	 * Launch a specific tournament request, picking a tournament first if none is set.
	 * @param fragment The hosting fragment
	 * @param request The request
	 */
	private static <T extends Fragment & DialogHost> void launchRequest(final T fragment, final TournamentRequest request, NPAdObjectType objectType, final String objectKey) {
		if (request != null) {
			// Any challenge ID the caller set is discarded; a new one is set only by challenge
			// creation. A null request is ignored.
			request.challengeId = null;
			
			if (request.tournament != null) {
				dispatchRequest(fragment, request, objectType, objectKey);
			} else {
				// No tournament, we should pick one - use an ad tournament picker.
				pickTournament(fragment, new AdTournamentPicker(request, objectType, objectKey));
			}
		}
	}

	/**
	 * Pick a tournament from a list of supported tournaments and let a listener handle the chosen tournament.
	 * @param listener The listener that will handle the result
	 */
	private static <T extends Fragment & DialogHost> void pickTournament(final T fragment, final TournamentChoiceHandler listener) {
		//
		// Get the tournaments from the user profile
		//
		final UserProfile userProfile = UserProfile.getInstance();
		final UserProfileCGParser userProfileParser = userProfile.getParser();
		final List<Tournament> tournaments = userProfileParser.tournamentParser.getSupportedTournaments();
		
		// A null or empty list ends the launch here: the handler is never called and nothing is
		// shown.
		if (tournaments != null && tournaments.size() > 0) {
			// With a single supported tournament the selection dialog is skipped entirely.
			if (tournaments.size() > 1) {
				// There is more than one tournament to pick from. Pop the modes dialog!
				final TournamentModeDialog modeDialog = new TournamentModeDialog(new ModeSelectionForwarder(listener));
				
				fragment.openDialog(modeDialog, "TournamentSelector", null);
			} else {
				// There is only one tournament, pick it!
				listener.onTournamentPicked(fragment, tournaments.get(0));
			}
		}
	}

	/**
	 * Dispatch the request. This assumes the request has a valid tournament.
	 * @param fragment The hosting fragment
	 * @param request The request
	 * @param objectKey The object key to pass to challenge
	 * @param objectType The object type to pass to challenge
	 */
	static <T extends Fragment & DialogHost> void dispatchRequest(final T fragment, final TournamentRequest request, final NPAdObjectType objectType, final String objectKey) {
		// Precondition: request.tournament is non-null, since both branches dereference it.
		if (request != null) {
			if (request.type == TournamentRequest.Type.Buddies) { // Send challenge to buddies
				final Activity activity = fragment.getActivity();
				final ProgressDialog progressDialog = DialogUtils.showProgress(activity, R.string.np__string_service_challenges_status_creating_label_key);
				final Tournament tournament = request.tournament;
				final ArrayList<String> buddies = request.buddies;
				final ChallengeCreationCallback<T> callback = new ChallengeCreationCallback<T>(progressDialog, request, fragment, activity);
				// The progress dialog stays up until ChallengeCreationCallback dismisses it, on
				// success or failure.
				ChallengeManager.getInstance().createBuddiesChallenge(buddies, tournament.getId(), objectType, objectKey, new BuddiesChallengeListener(callback));
			} else { // Other tournaments
				if (request.tournament.getGameModeType().equals(NPTournamentGameModeType.NPAsyncMode)) {
					// The confirmation is shown on every async launch until the preference records
					// it as confirmed. Declining drops the request.
					final boolean performAsyncConfirm = !AsyncModePreferences.getInstance().isAsyncModeConfirmed();
					if (performAsyncConfirm) {
						// Pop confirmation dialog
						ConfirmDialogs.show(ConfirmDialogs.Type.ASYNC_CHALLENGE, fragment, new AsyncModeConfirmListener<T>(fragment, request));
					} else {
						// Create the async challenge
						createAsyncChallenge(fragment, request);
					}
				} else {
					// Requests that are neither buddies nor async open the loading dialog without
					// a challenge ID.
					openLoadingDialog(fragment, request);
				}
			}
		}
	}

	/**
	 * Create an Asynchronous mode challenge.
	 * @param fragment The host fragment
	 * @param request The challenge request
	 */
	static <T extends Fragment & DialogHost> void createAsyncChallenge(final T fragment, final TournamentRequest request) {
		final Tournament tournament = request.tournament;
		final AsyncCreationCallback<T> callback = new AsyncCreationCallback<T>(request, fragment);
		
		// No progress dialog is shown here. A failure only produces the alert from
		// AsyncCreationCallback.
		ChallengeManager.getInstance().createAsyncChallenge(tournament.getId(), new AsyncChallengeListener(callback));
	}

	/**
	 * Open the loading dialog.
	 * @param fragment The host fragment
	 * @param request The tournament request
	 */
	static <T extends Fragment & DialogHost> void openLoadingDialog(final T fragment, final TournamentRequest request) {
		// Only buddies requests raise DismissBuddiesChallengeDialogEvent before the loading dialog
		// opens.
		if (request.type == TournamentRequest.Type.Buddies) {
			BusProvider.getInstance().post(new DismissBuddiesChallengeDialogEvent());
		}
		
		final TournamentLoadingDialog loadingDialog = new TournamentLoadingDialog();
		// The loading dialog takes the request from its arguments, so challengeId must be set
		// before this call.
		loadingDialog.setArguments(TournamentLoadingDialog.fillArguments(request, new Bundle()));
		
		fragment.openDialog(loadingDialog, "TournamentLoading", null);
	}

	/**
	 * Send a buddy challenge.
	 * @param buddies The buddies to invite
	 */
	private static <T extends Fragment & DialogHost> void launchBuddiesRequest(final T fragment, final ArrayList<String> buddies, final NPAdObjectType objectType, final String objectKey) {
		// Create a buddy request
		final TournamentRequest request = new TournamentRequest();
		request.type = TournamentRequest.Type.Buddies;
		request.buddies = buddies;
		// Leaving the tournament null makes launchRequest route buddies through the picker,
		// carrying the ad data.
		request.tournament = null;
		request.challengeId = null;
		
		// Go for creation!
		launchRequest(fragment, request, objectType, objectKey);
	}

}
