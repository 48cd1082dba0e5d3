package com.veltevan.bravelove.activity;

import android.view.View;

import com.veltevan.bravelove.app.listener.LoadingListener;

/**
 * Toggles between titleRadioGroup and horizontalScroll, and records on headerListView whether its
 * header is shown (true when the floating title is hidden).
 */
class LoadingStateListener implements LoadingListener {

	final MyActivity activity;
	
	LoadingStateListener(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean isLoading) {
		if (isLoading) {
			activity.titleRadioGroup.setVisibility(View.VISIBLE);
			activity.horizontalScroll.setVisibility(View.GONE);
			activity.headerListView.headerShown = false;
		} else {
			activity.titleRadioGroup.setVisibility(View.GONE);
			activity.horizontalScroll.setVisibility(View.VISIBLE);
			activity.headerListView.headerShown = true;
		}
	}
}
