/*
 * A GridLayout subclass with only the constructor that layout inflation calls with XML attributes.
 */
package com.pelverix.android.open.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

public class NPGridLayout extends GridLayout {
	public NPGridLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}
}
