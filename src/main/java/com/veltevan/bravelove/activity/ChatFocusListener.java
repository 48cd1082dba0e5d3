/*
 * Runs on every focus change of the watched view, whether focus is gained or lost: it calls
 * setSelection with listView.getBottom() and hides the smile and more panels.
 */
package com.veltevan.bravelove.activity;

import android.view.View;

class ChatFocusListener implements View.OnFocusChangeListener{

	final ChatActivity activity;
	
	ChatFocusListener(ChatActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.listView.setSelection(activity.listView.getBottom());
		activity.hideSmileView();
		activity.hideMoreView();
	}
	
}
