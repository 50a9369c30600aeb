/*
 * Tests that drive TournamentLauncher through a HostFragment and check what it leaves behind: the
 * picker's grid, the loading dialog's request, the async confirmation, the failure alerts and the
 * buddies flow. Each test builds its own profile with HostFragment.start. Each test also idles the
 * main looper after every launch or click, because dialog fragments are added through transactions
 * that run only when the looper is idled.
 */
package com.pelverix.android.ui.launcher;

import static com.pelverix.android.ui.launcher.HostFragment.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelverix.android.R;
import com.pelverix.android.ads.NPAdObjectType;
import com.pelverix.android.events.BusProvider;
import com.pelverix.android.events.DismissBuddiesChallengeDialogEvent;
import com.pelverix.android.preferences.AsyncModePreferences;
import com.pelverix.android.profile.UserProfile;
import com.pelverix.android.tournament.NPTournamentGameModeType;
import com.pelverix.android.tournament.Tournament;
import com.pelverix.android.tournament.TournamentRequest;
import com.pelverix.android.ui.common.ProgressDialog;
import com.pelverix.android.ui.tournaments.TournamentLoadingDialog;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TournamentLauncherTest {

	/**
	 * Finds a dialog fragment by the tag passed to openDialog; this is null if the dialog was
	 * never opened or has since been dismissed.
	 */
	private static DialogFragment dialog(HostFragment host, String tag) {
		return (DialogFragment)host.getFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * TournamentSelector is the tag under which the launcher opens the mode picker.
	 */
	private static TournamentModeDialog modeDialog(HostFragment host) {
		return (TournamentModeDialog)dialog(host, "TournamentSelector");
	}

	/**
	 * Reads back the request stored with TournamentLoadingDialog.fillArguments; this throws if no
	 * loading dialog is open.
	 */
	private static TournamentRequest loadingRequest(HostFragment host) {
		return (TournamentRequest)dialog(host, "TournamentLoading").getArguments().getSerializable(TournamentLoadingDialog.REQUEST_ARGUMENT);
	}

	/**
	 * The message of the most recent alert in the process, which may be an alert from an earlier
	 * step of the same test.
	 */
	private static CharSequence alertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage();
	}

	@Test
	public void profileKeepsOrderAndLeavesOutUnsupportedTournaments() throws Exception {
		// Ids follow list positions from 1, so turns keeps id 3 even though unsupported, id 2, is
		// left out.
		HostFragment.start("duel", "unsupported", "turns:async");
		List<Tournament> supported = UserProfile.getInstance().getParser().tournamentParser.getSupportedTournaments();
		assertEquals(2, supported.size());
		assertEquals("duel", supported.get(0).getIdentifier());
		assertEquals(3, supported.get(1).getId());
		assertEquals(NPTournamentGameModeType.NPAsyncMode, supported.get(1).getGameModeType());

		// Starting again re-parses the profile and replaces its tournaments; with none supported,
		// the parser answers null rather than an empty list.
		HostFragment.start("unsupported", "unsupported2");
		assertNull(UserProfile.getInstance().getParser().tournamentParser.getSupportedTournaments());
	}

	@Test
	public void modeDialogGridFitsTheNumberOfTournaments() throws Exception {
		// tournaments, columns, rows, button size
		int[][] cases = {{2, 1, 2, R.dimen.np__game_mode_2_or_less_buttons_mode_button_size},
				{4, 2, 2, R.dimen.np__game_mode_4_or_more_buttons_mode_button_size},
				{5, 2, 3, R.dimen.np__game_mode_4_or_more_buttons_mode_button_size}};
		// Up to 2 tournaments use a single column and the small button size. With 4 or more there
		// are 2 columns, so 5 tournaments need 3 rows and the last row holds one button.
		for (int[] expected : cases) {
			String[] identifiers = new String[expected[0]];
			for (int i = 0; i < identifiers.length; i++) {
				identifiers[i] = "mode" + i;
			}
			HostFragment host = HostFragment.start(identifiers);
			TournamentLauncher.launchRandomTournament(host);
			idle();
			TournamentModeDialog dialog = modeDialog(host);
			assertEquals(expected[1], dialog.gridLayout.getColumnCount());
			assertEquals(expected[2], dialog.gridLayout.getRowCount());
			assertEquals(expected[0], dialog.gridLayout.getChildCount());
			// getDimension returns pixels as a float; truncating it gives the int width expected
			// on each button.
			int size = (int)host.getResources().getDimension(expected[3]);
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)dialog.gridLayout.getChildAt(0).getLayoutParams();
			assertEquals(size, params.width);
			// The width left over is split into equal gaps, one before each column and one after
			// the last. For example, a 480-pixel grid with 2 columns of 100 leaves 280, so each
			// left margin is 280 / 3 = 93.
			assertEquals((dialog.gridLayout.getWidth() - size * expected[1]) / (expected[1] + 1), params.leftMargin);
			assertEquals("Mode mode0", ((TextView)dialog.gridLayout.getChildAt(0)).getText().toString());
			if (expected[0] == 4) {
				// The colors come from a resource array; the test expects the second button to
				// take entry 1 and the fourth button to take entry 0.
				int[] colors = host.getResources().getIntArray(R.array.np__game_mode_button_color);
				assertEquals(colors[1], ((ColorDrawable)dialog.gridLayout.getChildAt(1).getBackground()).getColor());
				assertEquals(colors[0], ((ColorDrawable)dialog.gridLayout.getChildAt(3).getBackground()).getColor());
			}
		}
	}

	@Test
	public void pickingAModeDismissesTheDialogAndLoadsTheTournament() throws Exception {
		HostFragment host = HostFragment.start("duel", "race");
		TournamentLauncher.launchRandomTournament(host);
		idle();
		// Child 1 is the second tournament in profile order, which is race.
		modeDialog(host).gridLayout.getChildAt(1).performClick();
		idle();
		// A pick removes the picker and opens the loading dialog with a Random request and no
		// challenge id.
		assertNull(modeDialog(host));
		TournamentRequest request = loadingRequest(host);
		assertEquals(TournamentRequest.Type.Random, request.type);
		assertEquals("race", request.tournament.getIdentifier());
		assertNull(request.challengeId);
		TextView title = (TextView)dialog(host, "TournamentLoading").getView().findViewById(R.id.np__tournament_loading_title);
		// The loading string resource formats the title Mode race into this line.
		assertEquals("Loading Mode race…", title.getText().toString());
	}

	@Test
	public void backButtonClosesTheModeDialog() throws Exception {
		HostFragment host = HostFragment.start("duel", "race");
		TournamentLauncher.launchRandomTournament(host);
		idle();
		// Leaving through the back button must open no loading dialog.
		modeDialog(host).getView().findViewById(R.id.np__game_mode_back_button).performClick();
		idle();
		assertNull(modeDialog(host));
		assertNull(dialog(host, "TournamentLoading"));
	}

	@Test
	public void oneSupportedTournamentIsLaunchedWithoutThePicker() throws Exception {
		// unsupported is filtered out, leaving duel as the only supported tournament, so no
		// TournamentSelector dialog is ever added.
		HostFragment host = HostFragment.start("unsupported", "duel");
		TournamentLauncher.launchRandomTournament(host);
		idle();
		assertNull(modeDialog(host));
		assertEquals("duel", loadingRequest(host).tournament.getIdentifier());
	}

	@Test
	public void asyncModeIsConfirmedOnceThenTheChallengeIsCreated() throws Exception {
		HostFragment host = HostFragment.start("turns:async");
		TournamentLauncher.launchRandomTournament(host);
		idle();
		// The confirmation is a plain alert, not a fragment, so the test reads it from the alert
		// shadow.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(host.getString(R.string.np__string_service_async_mode_confirm_msg_label_key), alertMessage());
		// Confirming records the choice in AsyncModePreferences and creates a challenge whose id
		// reaches the loading request.
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Integer first = loadingRequest(host).challengeId;
		assertNotNull(first);

		// Dismissing frees the TournamentLoading tag, so loadingRequest afterwards reads the
		// second launch's dialog.
		dialog(host, "TournamentLoading").dismiss();
		TournamentLauncher.launchRandomTournament(host);
		idle();
		// The same alert object still being the latest shows that no new confirmation appeared,
		// and a different challenge id shows that a second challenge was created.
		assertSame(confirm, ShadowAlertDialog.getLatestAlertDialog());
		assertNotEquals(first, loadingRequest(host).challengeId);
	}

	@Test
	public void decliningTheAsyncModeDropsTheRequest() throws Exception {
		HostFragment host = HostFragment.start("turns:async");
		TournamentLauncher.launchRandomTournament(host);
		idle();
		// Cancel reports DialogResult.CANCEL, which neither records the confirmation nor opens a
		// loading dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(dialog(host, "TournamentLoading"));
		assertFalse(AsyncModePreferences.getInstance().isAsyncModeConfirmed());
	}

	@Test
	public void asyncChallengeOutsideTheProfileShowsTheFailure() throws Exception {
		HostFragment host = HostFragment.start("duel");
		// The request has no type, and its tournament, id 5, is not in the profile; the launch
		// still asks for the async confirmation first.
		TournamentRequest request = new TournamentRequest();
		request.tournament = new Tournament(5, "turns", "Turns", NPTournamentGameModeType.NPAsyncMode);
		TournamentLauncher.launchTournament(host, request);
		idle();
		// After confirming, the creation failure appears as a new alert instead of a loading
		// dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(host.getString(R.string.np__string_service_challenges_status_async_creation_failed_label_key), alertMessage());
		assertNull(dialog(host, "TournamentLoading"));
	}

	@Test
	public void joinChallengeLoadsOnlyASupportedTournament() throws Exception {
		HostFragment host = HostFragment.start("duel");
		TournamentRequest request = new TournamentRequest();
		// A supported tournament with a challenge id is loaded with that id unchanged.
		request.challengeId = 7;
		request.tournament = new Tournament(1, "duel", "Mode duel", NPTournamentGameModeType.NPSyncMode);
		TournamentLauncher.joinChallenge(host, request);
		idle();
		assertEquals(Integer.valueOf(7), loadingRequest(host).challengeId);

		request.tournament = new Tournament(9, "ghost", "Ghost", NPTournamentGameModeType.NPSyncMode);
		// No idle is needed here: the alert with the listener's own message is already up when
		// joinChallenge returns.
		TournamentLauncher.joinChallenge(host, request);
		assertEquals("Update the game to play ghost", alertMessage());

		// For unsupported the listener returns null, so the default not-supported string is shown
		// instead.
		request.tournament = new Tournament(8, "unsupported", "Old", NPTournamentGameModeType.NPSyncMode);
		TournamentLauncher.joinChallenge(host, request);
		assertEquals(host.getString(R.string.np__string_service_challenges_alerts_game_mode_not_supported_msg_label_key), alertMessage());

		// Comparing the shown-dialog count before and after shows that a null tournament brings up
		// nothing.
		int shown = ShadowDialog.getShownDialogs().size();
		request.tournament = null;
		TournamentLauncher.joinChallenge(host, request);
		idle();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void buddiesChallengeIsCreatedBehindAProgressDialog() throws Exception {
		final List<Object> events = new ArrayList<Object>();
		// Otto finds the handler through its annotation and parameter type, which is the event
		// class it receives.
		Object subscriber = new Object() {
			@Subscribe
			public void onDismiss(DismissBuddiesChallengeDialogEvent event) {
				events.add(event);
			}
		};
		// The bus is a process-wide singleton, so the subscriber is unregistered in finally to
		// keep it from hearing events from later tests.
		BusProvider.getInstance().register(subscriber);
		try {
			HostFragment host = HostFragment.start("duel", "race");
			TournamentLauncher.launchBuddiesChallenge(host, new ArrayList<String>(Arrays.asList("u1", "u2")));
			idle();
			// Child 0 picks duel; the progress dialog is already showing before the looper is
			// idled.
			modeDialog(host).gridLayout.getChildAt(0).performClick();
			Dialog progress = ShadowDialog.getLatestDialog();
			assertTrue(progress instanceof ProgressDialog && progress.isShowing());
			idle();
			// Once the looper is idled, the progress dialog is gone, a Buddies request is loading
			// and exactly one dismiss event was posted.
			assertFalse(progress.isShowing());
			TournamentRequest request = loadingRequest(host);
			assertEquals(TournamentRequest.Type.Buddies, request.type);
			assertEquals("duel", request.tournament.getIdentifier());
			assertNotNull(request.challengeId);
			assertEquals(1, events.size());
		} finally {
			BusProvider.getInstance().unregister(subscriber);
		}
	}

	@Test
	public void buddiesChallengeWithoutBuddiesShowsTheFailure() throws Exception {
		HostFragment host = HostFragment.start("duel");
		// With one supported tournament there is no picker, so the first shown dialog is the
		// progress dialog, which the failure must close.
		TournamentLauncher.launchBuddiesChallenge(host, new ArrayList<String>());
		idle();
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
		assertEquals(host.getString(R.string.np__string_service_challenges_status_creation_failed_label_key), alertMessage());
		assertNull(dialog(host, "TournamentLoading"));
	}

	@Test
	public void buddiesChallengeWithAdHandsTheAdOnToTheChallenge() throws Exception {
		HostFragment host = HostFragment.start("duel");
		TournamentLauncher.launchBuddiesChallengeWithAd(host, new ArrayList<String>(Arrays.asList("u1")), NPAdObjectType.NPAdVideo, "ad-42");
		idle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ChallengeManager");
		// ArrayList prints as [u1] and the enum prints by its name, so the last ChallengeManager
		// log line names both the buddies and the ad.
		assertTrue(logs.get(logs.size() - 1).msg.endsWith("buddies [u1], ad NPAdVideo ad-42"));
		assertNotNull(loadingRequest(host).challengeId);
	}
}
