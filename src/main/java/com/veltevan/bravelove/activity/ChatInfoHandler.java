/*
 * Applies a UserProfileHolderModel reply, posted as message 1, to ChatActivity after closing its
 * dialog. On status 0 it stores the profile and phone number, switches between the chat input and
 * the bottom view by the talk flag, sets the VIP and diamond badges, and then loads messages.
 * Status 9999 opens LoginActivity with the stack cleared.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.veltevan.bravelove.app.db.model.UserProfileHolderModel;
import com.veltevan.bravelove.util.AppUtils;

class ChatInfoHandler extends Handler{
	final ChatActivity activity;
	
	ChatInfoHandler(ChatActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.dismissDialog();
		switch (msg.what) {
		case 1:
			if (msg.obj != null) {
				UserProfileHolderModel response = (UserProfileHolderModel) msg.obj;
				if (response.status == 0) {
					// userProfile is set first because the checks below read it back from the
					// activity.
					activity.userProfile = response.profile;
					if (response.profile.settings != null) {
						// The phone number is taken from the mobile field only when settings exist
						// and phoneVisible is 1. Otherwise phoneNum keeps its earlier value.
						if (response.profile.settings.phoneVisible == 1) {
							activity.phoneNum = response.profile.mobile;
						}
					}
					
					// talk 1 shows the chat input and the right view. Any other value shows
					// the bottom view and the right text instead.
					if (activity.userProfile.talk == 1) {
						activity.bottomView.setVisibility(View.GONE);
						activity.chatView.setVisibility(View.VISIBLE);
						activity.rightView.setVisibility(View.VISIBLE);
						activity.rightText.setVisibility(View.GONE);
					} else {
						activity.bottomView.setVisibility(View.VISIBLE);
						activity.chatView.setVisibility(View.GONE);
						activity.rightView.setVisibility(View.GONE);
						activity.rightText.setVisibility(View.VISIBLE);
					}
					
					if (activity.userProfile.vip == 1) {
						activity.vipIcon.setVisibility(View.VISIBLE);
					}else{
						activity.vipIcon.setVisibility(View.GONE);
					}
					
					if (activity.userProfile.honorLevel == 0) {
						activity.diamondIcon.setVisibility(View.GONE);
					} else {
						activity.diamondIcon.setVisibility(View.VISIBLE);
					}
					// For uin 6 the right view stays hidden even when talk is 1, because this runs
					// after the talk branch.
					if(activity.uin==6)
						activity.rightView.setVisibility(View.GONE);
					// Messages load only after a status 0 reply, once the header views are set.
					activity.loadMessages();
				} else if (9999 == response.status) {
					AppUtils.startActivityClearTop(activity.activity,
							LoginActivity.class, null);
				} else if (response.errorMessage != null && activity.uin != 6) {
					// Error toasts are skipped for uin 6, and other errors show only when
					// errorMessage is non-null.
					AppUtils.showAlertToast(activity.activity, response.errorMessage);
				}
			}
			break;
		default:
			break;
		}
	}
	
}
