package com.pelverix.android.tournament;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A request to play a tournament, handed from the launcher to the loading dialog.
 */
public final class TournamentRequest implements Serializable {
	public enum Type {
		Random,
		Buddies
	}

	public Type type;
	/** The user IDs of the challenged buddies. */
	public ArrayList<String> buddies;
	public Tournament tournament;
	public Integer challengeId;
}
