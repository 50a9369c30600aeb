package com.pelverix.android.ui.common;

/**
 * Implemented by the game's fragment that launches tournaments.
 */
public interface DialogHost {
	/**
	 * Show the dialog with this tag, with this fragment as its target fragment.
	 * @param extra Unused by the launcher, which passes null
	 */
	public void openDialog(BaseDialogFragment dialog, String tag, Object extra);
}
