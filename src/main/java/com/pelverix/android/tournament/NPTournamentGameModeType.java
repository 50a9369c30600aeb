package com.pelverix.android.tournament;

/**
 * How a tournament is played: all players at once, or each in turn (asynchronous).
 */
public enum NPTournamentGameModeType {
	NPSyncMode,
	NPAsyncMode
}
