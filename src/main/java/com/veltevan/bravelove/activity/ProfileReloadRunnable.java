/*
 * Wraps MyActivity.bindProfile in a Runnable so that the rebinding can be queued and run later.
 */
package com.veltevan.bravelove.activity;

class ProfileReloadRunnable implements Runnable {
	
	final MyActivity activity;
	
	ProfileReloadRunnable(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.bindProfile();
	}
}
