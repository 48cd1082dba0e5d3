/*
 * Applies a payment reply to MyActivity's profile and starts the follow-up step. That step is
 * chosen from payAction, fixed at construction, and the activity's pendingAction. Every success
 * ends with a toast. Status 9999 opens LoginActivity, 10033 offers a recharge dialog, and other
 * statuses show any server error text.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Handles a payment result. Paying to chat (pending action 6101, payAction -1) opens the chat; any
 * other value is passed on to loadVideoUrl when the pending action is 6100.
 */
class PayHandler extends Handler {
	final MyActivity activity;
	private final int payAction;
	
	PayHandler(MyActivity activity, int payAction) {
		this.activity = activity;
		this.payAction = payAction;
	}
			
	@Override
	public void handleMessage(Message message) {	
		BaseModel resultModel;
		
		switch (message.what) {
		case 1:
			activity.dismissDialog();
			if (message.obj != null) {
				try {
					resultModel = (BaseModel) message.obj;
					if (resultModel.status == 0) {	
						// Both conditions must hold; for example payAction -1 with pendingAction
						// 6100 takes the video branch and calls loadVideoUrl(-1).
						if (payAction == -1 && activity.pendingAction == 6101) {
							// Only this path skips reloading the profile, so talk is set to 1
							// locally before the chat opens.
							activity.profile.talk = 1;
							// 跳转聊天页
							Bundle bundle = new Bundle();
							bundle.putInt("uin", activity.profile.id);
					        bundle.putString("logo_url", activity.profile.logoUrl);
					        bundle.putString("nick_name", activity.profile.nickname);
					        bundle.putString("phone_num", activity.profile.mobile);
							AppUtils.startActivity(activity.activity, ChatActivity.class, bundle);
						} else {
							if (activity.pendingAction == 6100) {
								// The video is marked paid in memory before its URL is requested,
								// so videoIndex must still point at the video that was paid for.
								activity.profile.videos.get(activity.videoIndex).paid = 1;
						        activity.showDialog();
						        activity.loadVideoUrl(payAction);
							} else {
								activity.loadProfile();
							}
						}
						AppUtils.showToast(activity.activity, "付费成功");
					} else if (9999 == resultModel.status) {
		        		AppUtils.startActivity(activity.activity, LoginActivity.class, null); 
					} else if (10033 == resultModel.status) {
						activity.inviteDialog = new ActionDialog(activity.activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_RECHARGE, activity);           
						activity.inviteDialog.show();
					} else {
						if (resultModel.errorMessage != null)
							AppUtils.showToast(activity.activity, resultModel.errorMessage);
					}					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
