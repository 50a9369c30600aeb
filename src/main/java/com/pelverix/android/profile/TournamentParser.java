package com.pelverix.android.profile;

import com.pelverix.android.Nextpeer;
import com.pelverix.android.tournament.NPTournamentGameModeType;
import com.pelverix.android.tournament.Tournament;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the tournaments of the user profile and tells which of them the game supports.
 */
public final class TournamentParser {
	private List<Tournament> tournaments;

	void parse(final JSONArray array) throws JSONException {
		final List<Tournament> parsed = new ArrayList<Tournament>();
		for (int i = 0; i < array.length(); i++) {
			final JSONObject tournament = array.getJSONObject(i);
			final NPTournamentGameModeType mode = "async".equals(tournament.optString("gameMode")) ? NPTournamentGameModeType.NPAsyncMode : NPTournamentGameModeType.NPSyncMode;
			parsed.add(new Tournament(tournament.getInt("id"), tournament.getString("identifier"), tournament.getString("title"), mode));
		}
		this.tournaments = parsed;
	}

	/**
	 * @return The tournaments that the game's listener supports, in the profile's order, or null
	 * when nothing was parsed or the listener supports none.
	 */
	public List<Tournament> getSupportedTournaments() {
		if (tournaments == null) {
			return null;
		}
		final List<Tournament> supported = new ArrayList<Tournament>();
		for (final Tournament tournament : tournaments) {
			if (Nextpeer.getNextpeerListener().onSupportsTournament(tournament.getIdentifier())) {
				supported.add(tournament);
			}
		}
		return supported.isEmpty() ? null : supported;
	}
}
