/*
 * Toggles the home screen's up button on every scroll callback by comparing the index of the first
 * visible row with how many rows fit on screen.
 */
package com.veltevan.bravelove.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * Shows the up button once the home list has scrolled past its first screen, and hides it again
 * near the top.
 */
class HomeScrollListener implements AbsListView.OnScrollListener {

	final HomeActivity activity;

	HomeScrollListener(final HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// With 8 rows visible, the button shows once the first visible index reaches 9 and hides
		// again at 8 or below.
		activity.upButton.setVisibility(firstVisibleItem > visibleItemCount ? View.VISIBLE
				: View.GONE);
	}
}
