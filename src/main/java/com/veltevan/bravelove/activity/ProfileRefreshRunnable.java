/*
 * Ends the header list's pull-to-refresh on MyActivity, reached through the ProfileRefreshHandler
 * that creates it.
 */
package com.veltevan.bravelove.activity;

class ProfileRefreshRunnable implements Runnable {
	
	final ProfileRefreshHandler handler;
	
	ProfileRefreshRunnable(ProfileRefreshHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		handler.activity.headerListView.finishRefresh();
	}
}
