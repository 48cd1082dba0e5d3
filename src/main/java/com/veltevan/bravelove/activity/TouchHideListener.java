/*
 * Hides mindImage on any touch of the watched view.
 */
package com.veltevan.bravelove.activity;

import android.view.MotionEvent;
import android.view.View;

class TouchHideListener implements View.OnTouchListener {
	
	final MainActivity activity;
	
	TouchHideListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.mindImage.setVisibility(View.GONE);
		// Returning false leaves the touch unconsumed, so the view still handles it as usual.
		return false;
	}
}
