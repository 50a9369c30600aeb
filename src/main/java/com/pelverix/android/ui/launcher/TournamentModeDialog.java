package com.pelverix.android.ui.launcher;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pelverix.android.R;
import com.pelverix.android.analytics.NPALogger;
import com.pelverix.android.common.resources.LocalizedStrings;
import com.pelverix.android.open.ui.NPGridLayout;
import com.pelverix.android.profile.UserProfile;
import com.pelverix.android.profile.UserProfileCGParser;
import com.pelverix.android.tournament.Tournament;
import com.pelverix.android.ui.common.BaseDialogFragment;
import com.pelverix.android.ui.tournaments.NPTournamentModeButtonView;

import java.util.List;

/**
 * This dialog shows the user a set of game mode choices to select a tournament from.
 */
public final class TournamentModeDialog extends BaseDialogFragment {
	
	/**
	 * This interface describes the callback to execute after the user chooses a tournament.
	 */
	public interface ModeSelectedListener {
		/**
		 * Called after the dialog has already dismissed itself, so implementations should not
		 * expect the dialog to still be showing.
		 */
		public void onModeSelected(TournamentModeDialog dialog, Tournament tournament);
	}
	
	/** The listener to notify about the selection event. */
	final ModeSelectedListener listener;
    /** The back button. */
	private ImageButton backButton;
	/** The grid layout that displays the modes. */
    NPGridLayout gridLayout;
    /** The dialog title view. */
	private TextView titleView;
	/** The list of tournaments. */
    List<Tournament> tournaments;
	
	/**
	 * Create a new instance of this dialog with a selection listener.
	 * @param listener The listener
	 */
	public TournamentModeDialog(final ModeSelectedListener listener) {
		// The listener may be null; in that case the mode buttons do nothing when clicked.
		this.listener = listener;
	}

	/**
	 * Create a new instance of this dialog with no selection listener.
	 */
	public TournamentModeDialog() {
		// With no listener, tapping a mode neither reports a choice nor dismisses the dialog. Only
		// the back button closes it.
		this(null);
	}

	/**
	 * Add a button for every tournament to the grid, cycling through the button colors.
	 * @param buttonSize The size of a button
	 * @param horizontalMargins The horizontal margin between buttons
	 * @param verticalMargins The vertical margin between buttons
	 */
	void addModeButtons(final int buttonSize, final int horizontalMargins, final int verticalMargins) {
		// Runs from ModeGridMeasureListener after the grid is measured. onCreateView schedules it
		// only when this.tournaments is non-null.
		final int[] buttonColors = getResources().getIntArray(R.array.np__game_mode_button_color);
		int buttonIndex = 0;
		
		// Layout the buttons to the grid
		for (final Tournament tournament : this.tournaments) {
			// Colors wrap around: with three colors, the fourth tournament reuses the first color.
			if (buttonColors.length == buttonIndex) {
				buttonIndex = 0;
			}
			
			final NPTournamentModeButtonView button = new NPTournamentModeButtonView(getActivity(), buttonSize, horizontalMargins, verticalMargins, buttonColors[buttonIndex], tournament.getTitle());
			
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A null listener turns the click into a no-op. Otherwise the dialog is
					// dismissed before the listener receives the tournament.
					if (null != listener) {
						dismiss();
						listener.onModeSelected(TournamentModeDialog.this, tournament);
					}
				}
			});
			
			this.gridLayout.addView(button);
			buttonIndex++;
		}
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View layout = inflater.inflate(R.layout.np__dialog_game_mode, container, false);
		
		this.titleView = (TextView)layout.findViewById(R.id.np__game_mode_action_bar_title);
		this.titleView.setText(LocalizedStrings.getString(getActivity(), R.string.np__string_service_game_mode_title_key));
		
		this.backButton = (ImageButton)layout.findViewById(R.id.np__game_mode_back_button);
		// Bind the back button action to dismiss the dialog
		this.backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		this.gridLayout = (NPGridLayout)layout.findViewById(R.id.np__game_mode_grid);
		
		//
		// Get the tournaments from the user profile
		//
		final UserProfile userProfile = UserProfile.getInstance();
		final UserProfileCGParser userProfileParser = userProfile.getParser();
		final List<Tournament> tournaments = userProfileParser.tournamentParser.getSupportedTournaments();
		this.tournaments = tournaments;
		
		// A null list leaves the grid empty and only logs an error. An empty list gets one column,
		// zero rows and no buttons.
		if (tournaments != null) {
			//
			// Setup the grid according to the number of tournaments.
			//
			final int numberOfTournaments = tournaments.size();
			// If we have more tournaments (> 3) we need to take some decisions
			if (numberOfTournaments > 3) {
				// Use two columns
				this.gridLayout.setColumnCount(2);
				
				final int numberOfRows;
				// If we have an even number of tournaments, set the accurate number of rows.
				if (numberOfTournaments % 2 == 0) {
					// Two columns, rounding up: 4 tournaments give 2 rows, 5 give 3 rows.
					numberOfRows = numberOfTournaments / 2;
				} else {
					// If we have an odd number of tournaments, one more row is needed
					numberOfRows = (numberOfTournaments / 2) + 1;
				}
				
				this.gridLayout.setRowCount(numberOfRows);
			} else {
				// Since we don't have more than 3 tournaments, we're safe to fit all of them in a single column
				this.gridLayout.setColumnCount(1);
				// One to three tournaments get one row each in a single column.
				this.gridLayout.setRowCount(numberOfTournaments);
			}
			
			// Don't attempt to auto-calculate margins
			this.gridLayout.setUseDefaultMargins(false);
			// Align by the bounds of the buttons
			this.gridLayout.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
			this.gridLayout.setRowOrderPreserved(false);
			
			final int buttonSize;
			// Determine the button size according to the number of tournaments.
			// With 2 tournaments or less, the buttons can be bigger than usual:
			if (numberOfTournaments <= 2) {
				// Three size tiers: two or fewer tournaments get large buttons, three get normal,
				// four or more get small. The margins computed later depend on this size.
				buttonSize = (int)getResources().getDimension(R.dimen.np__game_mode_2_or_less_buttons_mode_button_size);
			} else if (numberOfTournaments == 3) {
				// If we have 3 tournaments, the button should be normal size:
				buttonSize  = (int)getResources().getDimension(R.dimen.np__game_mode_3_buttons_mode_button_size);
			} else {
				// If we have more than 3 tournaments, the buttons should be smaller:
				buttonSize  = (int)getResources().getDimension(R.dimen.np__game_mode_4_or_more_buttons_mode_button_size);
			}
			
			// Buttons are added only once the grid has a measured width and height, because the
			// margins are derived from both.
			whenMeasured(gridLayout, new ModeGridMeasureListener(this, buttonSize));
		} else {
			Log.e("Nextpeer", "Failed to parse the user profile. NextpeerListener's onSupportsTournament method returned 'false' value to all available tournaments");
		}
		
		return super.onCreateView(inflater, (ViewGroup)layout, savedInstanceState);
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		// Logged on every resume, not only the first time the dialog is shown.
		NPALogger.logEvent("NPA_TOURNAMENT_SELECTION_DISPLAY");
	}

	@Override
	protected final String getDialogTag() {
		// The same tag that TournamentLauncher passes to openDialog for this dialog.
		return "TournamentSelector";
	}

}
