/*
 * Upper-cases text with the locale read from the context's configuration at construction.
 * lengthChangesEnabled starts false, so setLengthChangesEnabled(true) must be called before
 * transform changes anything.
 */
package com.veltevan.bravelove.ui.widget.text;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import java.util.Locale;

/**
 * Converts text to upper case in the context's locale, but only once length
 * changes have been enabled; otherwise the text is returned unchanged.
 */
public class AllCapsTransformer implements LengthAwareTransformation {

	private Locale locale;

	public AllCapsTransformer(Context context) {
		locale = context.getResources().getConfiguration().locale;
	}

	@Override
	@SuppressWarnings("deprecation")
	public CharSequence transform(CharSequence source, View view) {
		CharSequence transformed = null;
		// Upper-casing can change length, as Java maps ß to SS, so the flag gates it; a null
		// source stays null.
		if (lengthChangesEnabled) {
			transformed = source != null ? source.toString().toUpperCase(
					locale) : null;
		} else {
			// Without the flag the source is returned as given, and a warning is logged on every
			// such call.
			Log.w(TAG, "Caller did not enable length changes; not transforming text");
			transformed = source;
		}
		return transformed;
	}

	private static final String TAG = "AllCapsTransformationMethod";
	private boolean lengthChangesEnabled;

	/**
	 * Focus changes do not affect the transformation.
	 */
	@Override
	public void onFocusChanged(View view, CharSequence sourceText,
			boolean focused, int direction, Rect previouslyFocusedRect) {
	}

	@Override
	public void setLengthChangesEnabled(boolean enabled) {
		lengthChangesEnabled = enabled;
	}
}
