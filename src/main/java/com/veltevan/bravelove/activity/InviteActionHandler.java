/*
 * Completes an invite action for InviteActivity. The handler is built with an action type; on a
 * status 0 reply it marks the invite at activity.currentIndex with a new status, refreshes
 * inviteAdapter and shows a toast. Status 9999 opens LoginActivity, and other failures toast
 * errorMessage when present. currentIndex must still point at the acted-on invite when the reply
 * arrives.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.app.db.model.detail.ExtendedScoreItem;
import com.veltevan.bravelove.util.AppUtils;

class InviteActionHandler extends Handler {

	private final int actionType;
	final InviteActivity activity;

	InviteActionHandler(InviteActivity activity, int actionType) {
		this.activity = activity;
		this.actionType = actionType;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The progress dialog closes for any what-1 message, before obj is checked.
			activity.dismissDialog();
			if (msg.obj != null) {
				try {
					BaseModel res = (BaseModel) msg.obj;
					if (res.status == 0) {
						// actionType is matched against applyType, acceptType, cancelType and
						// rejectType in that order, and the first match wins; a type matching none
						// changes nothing. The resulting item statuses are apply 1, accept 2,
						// reject 3 and cancel 4.
						if (actionType == activity.applyType) {
							ExtendedScoreItem item = activity.inviteList.get(activity.currentIndex);
							item.status=1;
							activity.inviteAdapter.notifyDataSetChanged();
							
							AppUtils.showToast(activity.activity, "已报名");
						} else if (actionType == activity.acceptType) {
							ExtendedScoreItem item = activity.inviteList.get(activity.currentIndex);
							item.status=2;
							activity.inviteAdapter.notifyDataSetChanged();
							
							AppUtils.showToast(activity.activity, "约会已接受");
						} else if (actionType == activity.cancelType) {
							ExtendedScoreItem item = activity.inviteList.get(activity.currentIndex);
							item.status=4;
							activity.inviteAdapter.notifyDataSetChanged();
							
							AppUtils.showToast(activity.activity, "约会已取消");
						} else if (actionType == activity.rejectType) {
							ExtendedScoreItem item = activity.inviteList.get(activity.currentIndex);
							item.status=3;
							activity.inviteAdapter.notifyDataSetChanged();
							
							AppUtils.showToast(activity.activity, "约会已拒绝");
						}
					} else if (9999 == res.status) {
						AppUtils.startActivity(activity.activity, LoginActivity.class, null);
					} else {
						if (res.errorMessage != null) {
							AppUtils.showToast(activity.activity, res.errorMessage);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
}
