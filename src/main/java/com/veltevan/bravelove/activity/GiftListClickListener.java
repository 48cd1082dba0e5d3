/*
 * Keeps a reference to MyGiftListActivity, but onClick has an empty body and performs no action.
 */
package com.veltevan.bravelove.activity;

import android.view.View;

class GiftListClickListener implements View.OnClickListener {

	final MyGiftListActivity activity;

	GiftListClickListener(MyGiftListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
	}
}
