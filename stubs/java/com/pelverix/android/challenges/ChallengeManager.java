/*
 * Stand-in for the game server's challenge service, which does not run here. It answers in the
 * server's place: each challenge created gets a new id; a buddies challenge with no buddies, and a
 * challenge for a tournament that the user profile does not hold, are refused. The answer comes on
 * the main thread after the call returns, as a server's would.
 */
package com.pelverix.android.challenges;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pelverix.android.ads.NPAdObjectType;
import com.pelverix.android.profile.UserProfile;
import com.pelverix.android.tournament.Tournament;

import java.util.ArrayList;
import java.util.List;

public final class ChallengeManager {

	/** The server's answer to a challenge creation. */
	public interface ChallengeCreationListener {
		public void onChallengeCreated(int challengeId);
		public void onChallengeCreationFailed();
	}

	private static final ChallengeManager instance = new ChallengeManager();
	private int lastChallengeId;

	public static ChallengeManager getInstance() {
		return instance;
	}

	public void createBuddiesChallenge(final ArrayList<String> buddies, final int tournamentId, final NPAdObjectType objectType, final String objectKey, final ChallengeCreationListener listener) {
		create(buddies != null && !buddies.isEmpty(), tournamentId, "buddies " + buddies + ", ad " + objectType + " " + objectKey, listener);
	}

	public void createAsyncChallenge(final int tournamentId, final ChallengeCreationListener listener) {
		create(true, tournamentId, "async", listener);
	}

	private void create(final boolean valid, final int tournamentId, final String details, final ChallengeCreationListener listener) {
		final int challengeId = valid && isInProfile(tournamentId) ? ++lastChallengeId : 0;
		if (challengeId != 0) {
			Log.i("ChallengeManager", "Created challenge " + challengeId + " for tournament " + tournamentId + ", " + details);
		} else {
			Log.i("ChallengeManager", "Refused a challenge for tournament " + tournamentId + ", " + details);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (challengeId != 0) {
					listener.onChallengeCreated(challengeId);
				} else {
					listener.onChallengeCreationFailed();
				}
			}
		});
	}

	private static boolean isInProfile(final int tournamentId) {
		final List<Tournament> tournaments = UserProfile.getInstance().getParser().tournamentParser.getSupportedTournaments();
		if (tournaments != null) {
			for (final Tournament tournament : tournaments) {
				if (tournament.getId() == tournamentId) {
					return true;
				}
			}
		}
		return false;
	}
}
