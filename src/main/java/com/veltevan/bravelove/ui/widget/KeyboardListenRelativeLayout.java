/*
 * Reports soft-keyboard visibility by tracking the largest layout bottom seen so far. The first
 * layout reports INIT, a bottom below that maximum reports SHOW, and returning to the maximum
 * after a SHOW reports HIDE. The listener must be set before the first layout to receive INIT.
 */
package com.veltevan.bravelove.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardListenRelativeLayout extends RelativeLayout {
	@SuppressWarnings("unused")
	private static final String TAG = KeyboardListenRelativeLayout.class.getSimpleName();

	public static final byte KEYBOARD_STATE_INIT = -1;
	public static final byte KEYBOARD_STATE_HIDE = -2;
	public static final byte KEYBOARD_STATE_SHOW = -3;

	private boolean init = false;

	/**
	 * This is the largest bottom passed to onLayout so far.
	 */
	private int mMaxParentHeight;

	private boolean isKeyboardShow = false;

	private KeyboardListener listener;

	public KeyboardListenRelativeLayout(Context context) {
		super(context);
	}

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public interface KeyboardListener {
		public void onKeyboardStateChanged(int state);
	}

	public void setOnKeyboardStateChangedListener(KeyboardListener l) {
		listener = l;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (!init) {
			init = true;
			mMaxParentHeight = b;
			if (listener != null) {
				listener.onKeyboardStateChanged(KEYBOARD_STATE_INIT);
			}
		} else {
			mMaxParentHeight = mMaxParentHeight < b ? b : mMaxParentHeight;
		}

		// Fires on every layout pass while the bottom is short, not once; for example, max 1800
		// with b 1100 gives SHOW, and a later b 1800 gives HIDE.
		if (init && mMaxParentHeight > b) {
			isKeyboardShow = true;
			if (listener != null) {
				listener.onKeyboardStateChanged(KEYBOARD_STATE_SHOW);
			}
		}

		if (init && isKeyboardShow && mMaxParentHeight == b) {
			isKeyboardShow = false;
			if (listener != null) {
				listener.onKeyboardStateChanged(KEYBOARD_STATE_HIDE);
			}
		}
	}
}
