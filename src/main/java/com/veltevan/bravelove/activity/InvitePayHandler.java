/*
 * Handles the reply to paying to chat with an invite's user. On status 0 it sets user.talk to 1 on
 * the invite at activity.currentIndex and opens ChatActivity for that user. Status 10033 shows an
 * ActionDialog of TYPE_RECHARGE, 9999 opens LoginActivity, and other failures toast errorMessage
 * when present.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.app.db.model.detail.ExtendedScoreItem;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

class InvitePayHandler extends Handler {

	final InviteActivity activity;
	
	InvitePayHandler(InviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissDialog();
			if (msg.obj != null) {
				try {
					BaseModel res = (BaseModel) msg.obj;
					if (res.status == 0) {
						ExtendedScoreItem item = activity.inviteList.get(activity.currentIndex);
						item.user.talk = 1;
						
						// ChatActivity receives the user's id, logo URL, nickname and mobile under
						// the keys uin, logo_url, nick_name and phone_num.
						Bundle data = new Bundle();
						data.putInt("uin", activity.inviteList.get(activity.currentIndex).user.id);
						data.putString("logo_url", activity.inviteList.get(activity.currentIndex).user.logoUrl);
						data.putString("nick_name", activity.inviteList.get(activity.currentIndex).user.nickname);
						data.putString("phone_num", activity.inviteList.get(activity.currentIndex).user.mobile);
						AppUtils.startActivity(activity.activity, ChatActivity.class, data);
						AppUtils.showToast(activity.activity, "付费成功");
					} else if(10033==res.status){
						// The new dialog replaces activity.tipDialog and reports taps to
						// activity.itemClickListener.
						activity.tipDialog = new ActionDialog(activity.activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_RECHARGE, activity.itemClickListener);
						activity.tipDialog.show();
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
