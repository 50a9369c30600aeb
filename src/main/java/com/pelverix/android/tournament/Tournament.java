/*
 * An immutable record of one tournament: a numeric id, the string identifier the game's listener
 * is asked about, a display title and a game mode. It is Serializable so that it can travel inside
 * a TournamentRequest stored in a dialog's argument bundle.
 */
package com.pelverix.android.tournament;

import java.io.Serializable;

/**
 * A tournament of the game, as the user profile lists it.
 */
public final class Tournament implements Serializable {
	private final int id;
	private final String identifier;
	private final String title;
	private final NPTournamentGameModeType gameModeType;

	public Tournament(final int id, final String identifier, final String title, final NPTournamentGameModeType gameModeType) {
		this.id = id;
		this.identifier = identifier;
		this.title = title;
		this.gameModeType = gameModeType;
	}

	public int getId() {
		return id;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getTitle() {
		return title;
	}

	public NPTournamentGameModeType getGameModeType() {
		return gameModeType;
	}
}
