package com.pelverix.android.profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the current game's part of the user profile that the game server answers at sign-in.
 */
public final class UserProfileCGParser {
	public final TournamentParser tournamentParser = new TournamentParser();

	public void parse(final JSONObject profile) throws JSONException {
		tournamentParser.parse(profile.getJSONArray("tournaments"));
	}
}
