/*
 * A full-screen dialog that reads its TournamentRequest from the argument bundle and shows the
 * tournament's title in a formatted loading line. The bundle filled by fillArguments must be set
 * as the fragment's arguments before the dialog is shown, because onCreateView reads that key
 * directly.
 */
package com.pelverix.android.ui.tournaments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelverix.android.R;
import com.pelverix.android.tournament.TournamentRequest;
import com.pelverix.android.ui.common.BaseDialogFragment;

/**
 * Shows which tournament is loading, with a progress indicator.
 */
public final class TournamentLoadingDialog extends BaseDialogFragment {
	public static final String REQUEST_ARGUMENT = "np__tournament_request";

	public static Bundle fillArguments(final TournamentRequest request, final Bundle arguments) {
		arguments.putSerializable(REQUEST_ARGUMENT, request);
		return arguments;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// A request without a tournament makes the title line throw a NullPointerException.
		final TournamentRequest request = (TournamentRequest)getArguments().getSerializable(REQUEST_ARGUMENT);
		// Passing false leaves the layout unattached, because the base class returns this layout
		// itself as the dialog's view.
		final View layout = inflater.inflate(R.layout.np__dialog_tournament_loading, container, false);
		((TextView)layout.findViewById(R.id.np__tournament_loading_title)).setText(getString(R.string.np__string_service_tournament_loading_label_key, request.tournament.getTitle()));
		// The inflated layout is passed as the container, and the base class returns it as the
		// view.
		return super.onCreateView(inflater, (ViewGroup)layout, savedInstanceState);
	}

	@Override
	protected String getDialogTag() {
		return "TournamentLoading";
	}
}
