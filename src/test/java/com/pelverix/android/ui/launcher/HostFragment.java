package com.pelverix.android.ui.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.pelverix.android.Nextpeer;
import com.pelverix.android.NextpeerListener;
import com.pelverix.android.profile.UserProfile;
import com.pelverix.android.ui.common.BaseDialogFragment;
import com.pelverix.android.ui.common.DialogHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

/** A game's fragment for the tests: it shows each dialog it is handed. */
public class HostFragment extends Fragment implements DialogHost {

	@Override
	public void openDialog(BaseDialogFragment dialog, String tag, Object extra) {
		dialog.setTargetFragment(this, 0);
		dialog.show(getFragmentManager(), tag);
	}

	/**
	 * Starts a game whose profile holds one tournament per identifier ("id" or "id:async"), ids
	 * from 1 on. The game supports every identifier but "unsupported*" and "ghost", for which it
	 * has a message of its own.
	 */
	static HostFragment start(String... identifiers) throws Exception {
		FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
		Nextpeer.initialize(activity, new NextpeerListener() {
			@Override
			public boolean onSupportsTournament(String identifier) {
				return !identifier.startsWith("unsupported") && !identifier.equals("ghost");
			}

			@Override
			public String onNotSupportsTournamentMessageWithId(String identifier) {
				return identifier.equals("ghost") ? "Update the game to play ghost" : null;
			}
		});
		JSONArray tournaments = new JSONArray();
		for (int i = 0; i < identifiers.length; i++) {
			String[] parts = identifiers[i].split(":");
			tournaments.put(new JSONObject().put("id", i + 1).put("identifier", parts[0]).put("title", "Mode " + parts[0]).put("gameMode", parts.length > 1 ? parts[1] : "sync"));
		}
		UserProfile.getInstance().getParser().parse(new JSONObject().put("tournaments", tournaments));
		HostFragment host = new HostFragment();
		activity.getSupportFragmentManager().beginTransaction().add(host, "host").commit();
		idle();
		return host;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
