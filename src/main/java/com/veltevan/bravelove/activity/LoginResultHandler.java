/*
 * Handles the server reply to the request RegisterActivity makes with the account and password
 * kept here. The same reply serves both password reset and new registration. On success, a reset
 * goes back to the login screen; a new registration goes on to the image setup screen with the
 * chosen gender and stores the login credentials. Status 9999 opens the login screen, and other
 * failures toast the server message when one is given.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class LoginResultHandler extends Handler
{

	final RegisterActivity activity;
	private final String account;
	private final String password;

	LoginResultHandler(RegisterActivity activity, String username, String password)
	{
		this.activity = activity;
		this.account = username;
		this.password = password;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			// The progress dialog closes only for what 1. A null obj or a failed cast then gives
			// no further feedback.
			activity.dismissDialog();
			if (msg.obj != null)
			{
				try
				{
					BaseModel response = (BaseModel) msg.obj;
					if (response.status == 0)
					{
						if (activity.forgetPwd)
						{
							AppUtils.showAlertToast(activity.activity, activity.getString(R.string.dlg_reset_pwd_success));
							AppUtils.startActivityClearTop(activity.activity, LoginActivity.class, null);
							activity.finish();
						}
						else
						{
							Bundle bundle = new Bundle();
							// The key is spelled "genter", so SetImageActivity has to read it
							// under that spelling.
							bundle.putInt("genter", activity.gender);
							AppUtils.startActivityClearTop(activity.activity, SetImageActivity.class, bundle);
							activity.finish();
							// Runs after finish(), which only schedules the close, so the activity
							// is still usable as a context. Saves the credentials together with
							// response.token.
							LoginActivity.saveUserPrefs(activity.activity, account, password, response.token);
						}
					}
					else if (9999 == response.status)
					{
						AppUtils.startActivityClearTop(activity.activity, LoginActivity.class, null);
					}
					else
					{
						if (response.errorMessage != null)
						{
							AppUtils.showAlertToast(activity.activity, response.errorMessage);
						}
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
