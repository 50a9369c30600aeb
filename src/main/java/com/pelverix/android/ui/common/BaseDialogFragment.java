package com.pelverix.android.ui.common;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * A full-screen dialog whose subclass inflates its own layout and hands it to onCreateView.
 */
public abstract class BaseDialogFragment extends DialogFragment {

	/** Called once the grid has been laid out with a width and a height. */
	public interface GridLayoutListener {
		public void onGridMeasured(int width, int height);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
	}

	/**
	 * @param container The subclass's inflated layout, which becomes the dialog's view.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		return container;
	}

	/**
	 * Calls the listener once, when the view has been laid out with a width and a height.
	 */
	protected void whenMeasured(final View view, final GridLayoutListener listener) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			@SuppressWarnings("deprecation")
			public void onGlobalLayout() {
				if (view.getWidth() > 0 && view.getHeight() > 0) {
					view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					listener.onGridMeasured(view.getWidth(), view.getHeight());
				}
			}
		});
	}

	protected abstract String getDialogTag();
}
