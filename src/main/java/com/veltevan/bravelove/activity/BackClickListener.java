/*
 * Handles the title-bar back tap on the base-info screen: in complete-info mode it shows the
 * blocking progress dialog and refetches the user's profile, otherwise it just closes the screen.
 */
package com.veltevan.bravelove.activity;

import android.view.View;

/**
 * Title-bar back on the base-info screen. Like the back key, in complete-info mode it reloads the
 * user's own profile (which then opens the main screen) instead of leaving.
 */
class BackClickListener implements View.OnClickListener {

	final BaseInfoActivity activity;

	BackClickListener(final BaseInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// isComplete is read on each tap, so a change made while the screen is open takes effect
		// on the next tap.
		if (activity.isComplete) {
			activity.showDialog();
			activity.fetchMyself();
		} else {
			activity.finish();
		}
	}
}
