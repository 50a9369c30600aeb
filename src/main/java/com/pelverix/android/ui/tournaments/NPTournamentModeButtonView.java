package com.pelverix.android.ui.tournaments;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.GridLayout;

/**
 * A square button for one game mode, placed in the mode grid after a gap on its left and top.
 */
public class NPTournamentModeButtonView extends Button {
	public NPTournamentModeButtonView(final Context context, final int size, final int horizontalMargin, final int verticalMargin, final int color, final String title) {
		super(context);
		setBackgroundColor(color);
		setTextColor(Color.WHITE);
		setText(title);
		final GridLayout.LayoutParams params = new GridLayout.LayoutParams();
		params.width = size;
		params.height = size;
		params.setMargins(horizontalMargin, verticalMargin, 0, 0);
		setLayoutParams(params);
	}
}
