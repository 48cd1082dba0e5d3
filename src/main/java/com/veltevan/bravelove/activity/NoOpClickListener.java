/*
 * Click listener for MoneyRecordActivity whose onClick does nothing, so clicks have no effect.
 */
package com.veltevan.bravelove.activity;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

	final MoneyRecordActivity activity;
	
	NoOpClickListener(MoneyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {}
}
