package com.pelverix.android.ui.launcher;

import com.pelverix.android.ui.common.BaseDialogFragment;

/**
 * Lays out the mode buttons once the grid has been measured.
 */
final class ModeGridMeasureListener implements BaseDialogFragment.GridLayoutListener {
	/** The dialog that holds the grid */
	final TournamentModeDialog dialog;
    /** The final button size */
	final int buttonSize;
	/**
	 * Create the listener.
	 * @param dialog The dialog that holds the grid
	 * @param buttonSize The size of the button
	 */
	ModeGridMeasureListener(final TournamentModeDialog dialog, final int buttonSize) {
		this.dialog = dialog;
		this.buttonSize = buttonSize;
	}

	/**
	 * Splits the free width equally among columns + 1 gaps. Example: width 1000, buttonSize 300
	 * and 2 columns give (1000 - 600) / 3 = 133 px per gap. Integer division drops the remainder.
	 */
	@Override
	public void onGridMeasured(final int width, final int height) {
		// Calculate the margins: we want to divide equally:
		// We always have one more margin than buttons in a row.
		final int horizontalMargins = (width - (this.buttonSize * dialog.gridLayout.getColumnCount())) / (dialog.gridLayout.getColumnCount() + 1);
		// Use at most three rows for the vertical margins
		final int rowsCount = Math.min(dialog.gridLayout.getRowCount(), 3);
		// At most three rows share the height. Example: 5 tournaments (3 rows), height 900 and
		// button 200 give (900 - 600) / 4 = 75 px.
		final int verticalMargins = (height - (this.buttonSize * rowsCount)) / (rowsCount + 1);
		
		dialog.addModeButtons(this.buttonSize, horizontalMargins, verticalMargins);
	}
}
