package com.pelverix.android.ui.launcher;

/**
 * Relays the answer to a buddies challenge creation to the launcher's callback.
 */
final class BuddiesChallengeListener extends ChallengeCreationRelay {
	BuddiesChallengeListener(final TournamentLauncher.CreationCallback callback) {
		super(callback);
	}
}
