/*
 * Builds MyActivity's photo list from a paged history reply. On status 0 it wraps the returned
 * histories in a new PhotoAdapter and attaches it to inviteListView. Delete mode is on only when
 * the profile is the user's own. Status 9999 opens LoginActivity; other statuses toast the error.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.veltevan.bravelove.app.db.model.PagedHistoryModel;
import com.veltevan.bravelove.activity.adapter.PhotoAdapter;
import com.veltevan.bravelove.util.AppUtils;

class PhotoListLoadHandler extends Handler {
	final MyActivity activity;
	
	PhotoListLoadHandler(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {	
		PagedHistoryModel historyModel;
		activity.dismissDialog();
		
		switch (message.what) {
		case 1:
			if (message.obj != null) {
				try {
					historyModel = (PagedHistoryModel) message.obj;
					if (historyModel.status == 0) {
						// The adapter is kept in inviteAdapter so that other handlers, such as
						// SignUpHandler, can notify it of changes.
						activity.inviteAdapter = new PhotoAdapter(activity.activity, 
								historyModel.histories, activity);
						activity.inviteAdapter.deleteMode = activity.isMyself;
						activity.inviteListView.setAdapter(activity.inviteAdapter);
						
						// With 10 or more entries the add view is hidden; with fewer it is left as
						// it was, not made visible again.
						if (historyModel.histories.size() >= 10) {
							activity.addDateView.setVisibility(View.GONE);
						}
					} else if (9999 == historyModel.status) {
		        		AppUtils.startActivity(activity.activity, LoginActivity.class, null);
					} else {
						AppUtils.showToast(activity.activity, historyModel.errorMessage);						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
