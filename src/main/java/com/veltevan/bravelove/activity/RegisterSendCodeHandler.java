/*
 * Handles the reply to an SMS code request from RegisterActivity. On success it disables the
 * send-code control and starts a new SmsCountDownTimer. Status 9999 opens the login screen, and
 * other failures toast the server message when one is present.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class RegisterSendCodeHandler extends Handler
{
	final RegisterActivity activity;

	RegisterSendCodeHandler(RegisterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			activity.dismissDialog();
			if (msg.obj != null)
			{
				try
				{
					BaseModel response = (BaseModel) msg.obj;
					if (response.status == 0)
					{
						AppUtils.showAlertToast(activity.activity, activity.getString(R.string.dlg_send_success));
						activity.getCodeText.setEnabled(false);
						// Runs for sixty seconds in one-second ticks; each success creates a new
						// timer that replaces the field.
						activity.countDownTimer = activity.new SmsCountDownTimer(60 * 1000, 1 * 1000);
						activity.countDownTimer.start();
						AppUtils.showAlertToast(activity.activity, activity.getString(R.string.dlg_send_success));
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
