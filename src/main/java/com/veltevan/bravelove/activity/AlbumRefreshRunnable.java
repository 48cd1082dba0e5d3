/*
 * Wraps AlbumActivity.onRefresh in a Runnable so a refresh can be posted to run later.
 */
package com.veltevan.bravelove.activity;

class AlbumRefreshRunnable implements Runnable {

	final AlbumActivity activity;

	AlbumRefreshRunnable(final AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.onRefresh();
	}
}
