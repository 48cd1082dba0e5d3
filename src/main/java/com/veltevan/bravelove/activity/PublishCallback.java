/*
 * Handles the reply to a publish request from PublishActivity. Success broadcasts
 * CHANGE_INFO_ACTION, toasts "已发布" and closes the screen with RESULT_OK; status 9999 opens the
 * login screen. Status 10029 shows a two-button dialog labelled for a VIP upgrade and the rules,
 * wired to the activity's clickListener. Any other status toasts the server message.
 */
package com.veltevan.bravelove.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

class PublishCallback extends Handler
{
	final PublishActivity activity;

	PublishCallback(PublishActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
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
						Intent intent = new Intent().setAction(AppConstants.CHANGE_INFO_ACTION);
						activity.activity.sendBroadcast(intent);
						AppUtils.showAlertToast(activity.activity, "已发布");
						activity.setResult(Activity.RESULT_OK);
						activity.finish();
					}
					else if (9999 == response.status)
					{
						AppUtils.startActivityClearTop(activity.activity, LoginActivity.class, null);
					}
					else if (10029 == response.status)
					{// 限制提示升级
						activity.dialog = new ActionDialog(activity.activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_DOUBLE, activity.clickListener);
						// The post limit shown comes from the user's level through mapLevelCode,
						// while the VIP figure of 10 is fixed in the text.
						String mainString = "您当前是"+AppUtils.getRoleLabel(activity.currentUser.memberLevel)+"只能发布" + AppUtils.mapLevelCode(activity.currentUser.memberLevel)+ "条约会，升级VIP可发布10条";
						activity.dialog.mainText = mainString;
						activity.dialog.sureText = "升级VIP";
						activity.dialog.cancelText = "查看规则";
						activity.dialog.show();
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
