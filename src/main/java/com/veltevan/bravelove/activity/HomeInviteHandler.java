/*
 * After an invite, gift prompt or poke from HomeActivity succeeds, writes a matching outgoing
 * MessageRecord to the local database, broadcasts CHANGE_CHAT_INFO_ACTION and toasts success.
 * requestCode 100, 101 or 102 picks the message text and msgType. Any other code still broadcasts
 * and toasts but stores nothing. 9999 opens login, and other statuses show the error text.
 */
package com.veltevan.bravelove.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.app.db.model.detail.MessageRecord;
import com.veltevan.bravelove.app.db.model.detail.UserProfile;
import com.veltevan.bravelove.util.AppUtils;

class HomeInviteHandler extends Handler {

	final HomeActivity activity;
	private final int requestCode;
	/**
	 * The recipient. Its id, logoUrl and nickname fill the stored record, so it must be non-null
	 * when requestCode is 100 to 102; otherwise the exception is only printed.
	 */
	private final UserProfile contact;

	HomeInviteHandler(final HomeActivity activity, int requestCode,
			UserProfile contact) {
		this.activity = activity;
		this.requestCode = requestCode;
		this.contact = contact;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissDialog();

			if (msg.obj != null) {
				try {
					BaseModel result = (BaseModel) msg.obj;
					if (result.status == 0) {
						if (requestCode == 100) {// 约他
							MessageRecord message = new MessageRecord();
							message.content = "约我吧，想不想约我出去？";
							message.friendId = contact.id;
							// userId is the current user and friendId the contact, so the record
							// reads as sent from this user to the contact.
							message.userId = activity.currentUser.id;
							message.isRead = 1;
							// Time is stored in whole seconds; for example, 12,345,678 ms becomes
							// 12,345.
							message.time = System.currentTimeMillis() / 1000;
							// msgType repeats requestCode, so the stored type shows which of the
							// three prompts was sent.
							message.msgType = 100;
							// logoUrl takes contact.logoUrl and nickName takes contact.nickname;
							// whatever reads the record relies on this mapping.
							message.logoUrl = contact.logoUrl;
							message.nickName = contact.nickname;
							message.fromType = 1;
							activity.dbHelper.insert(message);
						} else if (requestCode == 101) {// 送礼物
							MessageRecord message = new MessageRecord();
							message.content = "有想法就送我礼物吧";
							message.friendId = contact.id;
							message.userId = activity.currentUser.id;
							message.isRead = 1;
							message.time = System.currentTimeMillis() / 1000;
							message.msgType = 101;
							message.logoUrl = contact.logoUrl;
							message.nickName = contact.nickname;
							message.fromType = 1;
							activity.dbHelper.insert(message);
						} else if (requestCode == 102) {// 打招呼
							MessageRecord message = new MessageRecord();
							message.content = "我对你有兴趣，所以戳了你一下";
							message.friendId = contact.id;
							message.userId = activity.currentUser.id;
							message.isRead = 1;
							message.time = System.currentTimeMillis() / 1000;
							message.msgType = 102;
							message.logoUrl = contact.logoUrl;
							message.nickName = contact.nickname;
							message.fromType = 1;
							activity.dbHelper.insert(message);
						}
						// The broadcast follows the insert on every success, so any receiver that
						// reads the database finds the new record already there.
						Intent intent = new Intent(
								AppConstants.CHANGE_CHAT_INFO_ACTION);
						activity.activity.sendBroadcast(intent);
						AppUtils.showToast(activity.activity, "发送成功");
					} else if (9999 == result.status) {
						AppUtils.startActivity(activity.activity,
								LoginActivity.class, null);
					} else {
						if (result.errorMessage != null) {
							AppUtils.showToast(activity.activity,
									result.errorMessage);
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
