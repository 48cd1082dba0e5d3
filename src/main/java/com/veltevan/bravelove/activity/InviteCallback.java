/*
 * Once the invite request succeeds, records the invite as a local chat message, broadcasts
 * CHANGE_CHAT_INFO_ACTION, and closes PublishActivity with RESULT_OK. The nickname and amount
 * given at construction feed the message text; the activity's inviteType and the user's gender
 * choose its wording. Status 9999 opens the login screen, and any other status toasts the server
 * message.
 */
package com.veltevan.bravelove.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.app.db.model.detail.MessageRecord;
import com.veltevan.bravelove.util.AppUtils;

class InviteCallback extends Handler
{
	final PublishActivity activity;
	private final int amount;
	private final String nickname;

	InviteCallback(PublishActivity activity, String nickname, int amount)
	{
		this.activity = activity;
		this.nickname = nickname;
		this.amount = amount;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// Runs before the what check, so the progress dialog closes on any outcome.
		activity.dismissDialog();
		switch (msg.what)
		{
		case 1:
			if (msg.obj != null)
			{
				try
				{
					BaseModel response = (BaseModel) msg.obj;
					if (response.status == 0)
					{
						 
						MessageRecord record = new MessageRecord();
						// The prefix is picked in two steps: inviteType 3 changes it first, then
						// gender 2 overrides it with its own pair, so gender 2 with inviteType 3
						// gives "【想要男方请客".
						String un  = "【愿赠";
						if (activity.inviteType == 3) {
							un = "【愿意请客";
						}
						if (activity.currentUser.gender == 2) {
							un = "【想要";
							if (activity.inviteType == 3) {
								un = "【想要男方请客";
							}
						}
						
						// Types 1 and 2 put the nickname into the text and differ only in the word
						// after it. Type 3 uses only the amount's date type name. Any other type
						// leaves content unassigned here.
						if (activity.inviteType == 1) {
							record.content = un + nickname + "礼金找人约会】("+ AppUtils.getDateTypeName(activity.activity ,amount )+")";
						} else if (activity.inviteType == 2 ) {
							record.content = un + nickname + "礼物找人约会】("+ AppUtils.getDateTypeName(activity.activity ,amount )+")";
						} else if (activity.inviteType == 3 ) {
							record.content = un + "("+ AppUtils.getDateTypeName(activity.activity ,amount )+")】找人约会";
						}
						 
						record.friendId = -3;
						record.userId = activity.currentUser.id;
						record.isRead = 1;
						// Stored in seconds, not milliseconds.
						record.time = System.currentTimeMillis() / 1000;
						record.msgType = -400;
						record.logoUrl =  activity.logoUrl;
						record.nickName = activity.nickName;
						record.fromType = 1;
						activity.dbHelper.insert(record);
						Intent intent = new Intent(AppConstants.CHANGE_CHAT_INFO_ACTION);
						activity.activity.sendBroadcast(intent);
						AppUtils.showAlertToast(activity.activity, "已邀约");
						activity.setResult(Activity.RESULT_OK);
						activity.finish();
					}
					else if (9999 == response.status)
					{
						AppUtils.startActivityClearTop(activity.activity, LoginActivity.class, null);
					}
					else
					{
						AppUtils.showAlertToast(activity.activity, response.errorMessage);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			break;
		}
	}
}
