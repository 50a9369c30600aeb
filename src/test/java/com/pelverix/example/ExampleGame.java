/*
 * Plays a game screen through each public launcher call in turn and prints, after every step, what
 * was logged and which dialog came up. play sets the application meta-data, initializes the
 * library with a listener, parses a profile and adds a GameFragment as the dialog host before any
 * launch. report and pickMode rely on GameFragment.lastDialog holding the dialog the library
 * opened most recently.
 */
package com.pelverix.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelverix.android.Nextpeer;
import com.pelverix.android.NextpeerListener;
import com.pelverix.android.R;
import com.pelverix.android.ads.NPAdObjectType;
import com.pelverix.android.profile.UserProfile;
import com.pelverix.android.tournament.NPTournamentGameModeType;
import com.pelverix.android.tournament.Tournament;
import com.pelverix.android.tournament.TournamentRequest;
import com.pelverix.android.ui.common.BaseDialogFragment;
import com.pelverix.android.ui.common.DialogHost;
import com.pelverix.android.ui.launcher.TournamentLauncher;
import com.sysafen.sdk.MATManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A game's screen that uses the library, run under Robolectric: mvn -B test -Dtest=ExampleGame
 * It prints what each call shows or logs.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

	/** What the game server answers at sign-in: the game's part of the user profile. */
	static final String PROFILE = "{\"tournaments\":["
			+ "{\"id\":1,\"identifier\":\"duel\",\"title\":\"Duel\",\"gameMode\":\"sync\"},"
			+ "{\"id\":2,\"identifier\":\"race\",\"title\":\"Race\",\"gameMode\":\"sync\"},"
			+ "{\"id\":3,\"identifier\":\"turns\",\"title\":\"Turns\",\"gameMode\":\"async\"}]}";

	/**
	 * Forwards onCreate and onResume, each after its super call, to the tracking manager.
	 */
	public static class GameActivity extends FragmentActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			MATManager.onCreate(this);
		}

		@Override
		protected void onResume() {
			super.onResume();
			MATManager.onResume(this);
		}
	}

	public static class GameFragment extends Fragment implements DialogHost {
		/**
		 * Set on every openDialog, so that pickMode and report can reach the dialog the library
		 * opened last.
		 */
		BaseDialogFragment lastDialog;

		@Override
		public void openDialog(BaseDialogFragment dialog, String tag, Object extra) {
			lastDialog = dialog;
			// The target fragment lets a dialog reach back to this host, as ModeSelectionForwarder
			// does through getTargetFragment.
			dialog.setTargetFragment(this, 0);
			dialog.show(getFragmentManager(), tag);
		}
	}

	private GameFragment game;
	/**
	 * The dialog printed last, so that report never prints the same dialog twice.
	 */
	private Dialog reported;
	/**
	 * How many log entries have already been seen; each report prints only the entries after this
	 * count.
	 */
	private int logsReported;

	@Test
	public void play() throws Exception {
		// What the game's manifest gives as meta-data
		Context app = RuntimeEnvironment.getApplication();
		Bundle metaData = new Bundle();
		metaData.putInt("fgl.mat.advertiser_id", 20571);
		metaData.putString("fgl.mat.conversion_key", "example-conversion-key");
		// Robolectric's package info is mutable, so the meta-data is written straight onto the
		// application info.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;

		// Only the not-supported message is overridden; onSupportsTournament keeps its default and
		// accepts every tournament.
		Nextpeer.initialize(app, new NextpeerListener() {
			@Override
			public String onNotSupportsTournamentMessageWithId(String identifier) {
				return "Update the game to play " + identifier + ".";
			}
		});
		// The profile is parsed before any launch, because the picker's buttons come from its
		// supported tournaments.
		UserProfile.getInstance().getParser().parse(new JSONObject(PROFILE));

		GameActivity activity = Robolectric.setupActivity(GameActivity.class);
		game = new GameFragment();
		activity.getSupportFragmentManager().beginTransaction().add(game, "game").commit();
		report("game started");

		TournamentLauncher.launchRandomTournament(game);
		report("launchRandomTournament");
		// Clicks the first button in the picker grid.
		pickMode(0);

		TournamentLauncher.launchBuddiesChallenge(game, new ArrayList<String>(Arrays.asList("buddy-1", "buddy-2")));
		report("launchBuddiesChallenge");
		pickMode(1);

		TournamentLauncher.launchBuddiesChallengeWithAd(game, new ArrayList<String>(Arrays.asList("buddy-3")), NPAdObjectType.NPAdVideo, "ad-42");
		report("launchBuddiesChallengeWithAd");
		pickMode(0);

		TournamentRequest request = new TournamentRequest();
		request.tournament = new Tournament(3, "turns", "Turns", NPTournamentGameModeType.NPAsyncMode);
		// Turns is asynchronous, so the launch first shows the confirmation alert that the next
		// line accepts.
		TournamentLauncher.launchTournament(game, request);
		report("launchTournament (asynchronous)");
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		report("confirmed");

		TournamentRequest challenge = new TournamentRequest();
		challenge.challengeId = 77;
		// Golf is not in PROFILE; the challenge carries its own tournament and id 77.
		challenge.tournament = new Tournament(9, "golf", "Golf", NPTournamentGameModeType.NPSyncMode);
		TournamentLauncher.joinChallenge(game, challenge);
		report("joinChallenge (unsupported tournament)");

		// The install-referrer broadcast is handed straight to the tracking manager with a sample
		// referrer.
		MATManager.onReceiveReferral(activity, new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=example"));
		report("onReceiveReferral");
	}

	/**
	 * Assumes the last opened dialog is the mode picker; the index follows the grid's child order.
	 */
	private void pickMode(int index) {
		((ViewGroup)game.lastDialog.getView().findViewById(R.id.np__game_mode_grid)).getChildAt(index).performClick();
		report("picked mode " + index);
	}

	/** Prints the dialog that the call brought up, with its words, and what the library logged. */
	private void report(String call) {
		// Idling first lets pending fragment transactions and posted work finish, so the logs and
		// dialog reflect the completed call.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(call + ":");
		for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(logsReported, ShadowLog.getLogs().size())) {
			// Only these two tags are printed; other lines are skipped but still counted in
			// logsReported.
			if (item.tag.equals("MobileAppTracker") || item.tag.equals("ChallengeManager")) {
				System.out.println("  log " + item.tag + ": " + item.msg);
			}
		}
		logsReported = ShadowLog.getLogs().size();
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog != reported && dialog.isShowing()) {
			reported = dialog;
			// Any dialog other than the last fragment dialog's own is labeled as an alert.
			String tag = dialog == game.lastDialog.getDialog() ? game.lastDialog.getTag() : "alert";
			System.out.println("  shows " + tag + ": " + words(dialog.getWindow().getDecorView()));
		}
	}

	/**
	 * Walks the view tree depth first and collects the text of every shown TextView in brackets;
	 * buttons are TextViews, so their labels appear too.
	 */
	private static String words(View view) {
		if (view instanceof TextView) {
			return view.isShown() ? "[" + ((TextView)view).getText() + "] " : "";
		}
		String words = "";
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup)view).getChildCount(); i++) {
			words += words(((ViewGroup)view).getChildAt(i));
		}
		return words;
	}
}
