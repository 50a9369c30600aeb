package com.pelverix.android;

/**
 * The game's callbacks. The game subclasses it and overrides what it needs.
 */
public abstract class NextpeerListener {
	/**
	 * @return Whether the game can play the tournament with this identifier.
	 */
	public boolean onSupportsTournament(final String tournamentIdentifier) {
		return true;
	}

	/**
	 * @return The game's message for a challenge of a tournament it does not support, or null
	 * for the default text.
	 */
	public String onNotSupportsTournamentMessageWithId(final String tournamentIdentifier) {
		return null;
	}
}
