/*
 * Copies a tapped suggestion's text into loveAboutEdit and puts the cursor at its end.
 */
package com.veltevan.bravelove.activity;

import android.view.View;
import android.widget.TextView;

import com.veltevan.bravelove.util.AppUtils;

class SuggestionClickListener implements View.OnClickListener {

	final LovePointsActivity activity;
	
	SuggestionClickListener(LovePointsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The clicked view must be a TextView, or this cast throws.
		TextView tv = (TextView) v;
		activity.loveAboutEdit.setText(tv.getText().toString());
		AppUtils.moveCursorToEnd(activity.loveAboutEdit);
	}
}
