package com.veltevan.bravelove.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.veltevan.bravelove.util.AppUtils;

/**
 * The item at position - 1 is used because position 0 is taken by a list header. Tapping the
 * header is therefore ignored.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
	
	final MessagesActivity activity;
	
	MessageItemClickListener(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < 1) {
			return;
		}
		activity.currentMsg = activity.msgList.get(position-1);
		Bundle data = new Bundle();
		data.putParcelable("msg", activity.currentMsg);
		AppUtils.launchActivity(activity.activity, MsgDetailActivity.class, data);
		// Marks the result as OK so the caller knows that messages were opened.
		activity.setResult(Activity.RESULT_OK);
	}
}
