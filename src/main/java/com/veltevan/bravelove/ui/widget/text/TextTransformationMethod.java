package com.veltevan.bravelove.ui.widget.text;

import android.graphics.Rect;
import android.view.View;

/**
 * Simple interface for converting one character sequence to another.
 */
public interface TextTransformationMethod {
	/**
	 * Converts one character sequence to another.
	 * 
	 * @param source
	 *            the {@link CharSequence} to be converted
	 * @param view
	 *            the {@link View} object from where the source text is coming
	 * @return the converted {@link CharSequence}
	 * 
	 * @see LengthAwareTransformation#setLengthChangesEnabled(boolean)
	 */
	CharSequence transform(CharSequence source, View view);

	/**
	 * Called when the view's focus changes. Implementations may ignore it, as AllCapsTransformer
	 * does.
	 */
	void onFocusChanged(View view, CharSequence sourceText, boolean focused,
			int direction, Rect previouslyFocusedRect);
}
