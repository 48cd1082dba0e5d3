/*
 * Records the selected tab as an integer in currentTab and hides the warning when tab 1 is chosen.
 */
package com.veltevan.bravelove.activity;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {

	final MainActivity activity;
	
	TabChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		// Tab ids must be decimal integers, or parseInt throws NumberFormatException.
		activity.currentTab = Integer.parseInt(tabId);
		if(Integer.parseInt(tabId)==1){
			activity.hideWarn();
		}
	}
}
