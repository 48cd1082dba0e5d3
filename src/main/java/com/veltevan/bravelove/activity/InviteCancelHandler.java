/*
 * Handles the reply to declining an invite. The progress dialog closes, and on status 0 the invite
 * at activity.currentIndex gets status 3, the same value the reject action sets, and the list is
 * redrawn. Status 9999 opens LoginActivity; other failures toast errorMessage if present.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.app.db.model.detail.ExtendedScoreItem;
import com.veltevan.bravelove.util.AppUtils;

class InviteCancelHandler extends Handler {

	final InviteActivity activity;
	
	InviteCancelHandler(InviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissDialog();
			if (msg.obj != null) {
				try {
					// An obj that is not a BaseModel throws here and is only printed by the catch.
					BaseModel res = (BaseModel) msg.obj;
					if (res.status == 0) {
						ExtendedScoreItem item = activity.inviteList.get(activity.currentIndex);
						item.status=3;
						activity.inviteAdapter.notifyDataSetChanged();
						
						AppUtils.showToast(activity.activity, "已拒绝约会");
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
