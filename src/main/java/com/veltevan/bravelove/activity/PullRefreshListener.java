/*
 * When the header list is pulled, shows the progress bar and starts loadProfile; the profile
 * result handlers hide the bar again.
 */
package com.veltevan.bravelove.activity;

import android.view.View;

import com.veltevan.bravelove.ui.widget.HeaderListview;

class PullRefreshListener implements HeaderListview.OnRefreshListener {
	final MyActivity activity;
	
	PullRefreshListener(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.loadProfile();
    }
}
