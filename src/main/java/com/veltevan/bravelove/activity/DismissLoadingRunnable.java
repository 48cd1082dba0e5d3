/*
 * Ends the pull-to-refresh on MyActivity's header list, reaching the activity through the
 * ProfileLoadHandler that creates it.
 */
package com.veltevan.bravelove.activity;

class DismissLoadingRunnable implements Runnable {
	
	final ProfileLoadHandler handler;
	
	DismissLoadingRunnable(ProfileLoadHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void run() {
		handler.activity.headerListView.finishRefresh();
	}
}
