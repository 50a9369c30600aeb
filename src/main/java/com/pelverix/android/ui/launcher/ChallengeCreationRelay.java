/*
 * Forwards a created challenge's id to the callback's onCreated and a failed creation to
 * onCreationFailed. AsyncChallengeListener and BuddiesChallengeListener subclass it without adding
 * anything.
 */
package com.pelverix.android.ui.launcher;

import com.pelverix.android.challenges.ChallengeManager;

/**
 * Relays the answer to a challenge creation to the launcher's callback.
 */
abstract class ChallengeCreationRelay implements ChallengeManager.ChallengeCreationListener {
	final TournamentLauncher.CreationCallback callback;

	ChallengeCreationRelay(final TournamentLauncher.CreationCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onChallengeCreated(final int challengeId) {
		this.callback.onCreated(challengeId);
	}

	@Override
	public void onChallengeCreationFailed() {
		this.callback.onCreationFailed();
	}
}
