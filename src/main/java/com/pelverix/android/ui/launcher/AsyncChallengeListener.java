package com.pelverix.android.ui.launcher;

/**
 * Relays the answer to an async challenge creation to the launcher's callback.
 */
final class AsyncChallengeListener extends ChallengeCreationRelay {
	AsyncChallengeListener(final TournamentLauncher.CreationCallback callback) {
		super(callback);
	}
}
