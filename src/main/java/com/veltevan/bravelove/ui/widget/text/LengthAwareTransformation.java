package com.veltevan.bravelove.ui.widget.text;

/**
 * Extends {@link TextTransformationMethod} with a flag that allows the
 * transformation to change the length of a {@link CharSequence}.
 */
public interface LengthAwareTransformation extends TextTransformationMethod {
	/**
	 * Must be called with true before transform may return text whose length differs from the
	 * source.
	 */
	void setLengthChangesEnabled(boolean enabled);
}
