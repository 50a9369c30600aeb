package com.pelverix.android.ui.launcher;

import android.support.v4.app.Fragment;

import com.pelverix.android.tournament.Tournament;
import com.pelverix.android.ui.common.DialogHost;

/**
 * Hands the tournament picked in TournamentModeDialog, with the fragment that opened the dialog,
 * to the choice handler.
 */
final class ModeSelectionForwarder implements TournamentModeDialog.ModeSelectedListener {
	final TournamentLauncher.TournamentChoiceHandler handler;

	ModeSelectionForwarder(final TournamentLauncher.TournamentChoiceHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onModeSelected(final TournamentModeDialog dialog, final Tournament tournament) {
		this.handler.onTournamentPicked((Fragment & DialogHost)dialog.getTargetFragment(), tournament);
	}
}
