/*
 * Handles a reply whose id tells whether the chosen nickname is taken. When the nickname is free,
 * it calls RegisterActivity.register with the credentials kept from construction and leaves the
 * progress dialog open while registration goes on. Every other reply closes the dialog.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.IdModel;
import com.veltevan.bravelove.util.AppUtils;

class RegisterSubmitHandler extends Handler
{

	final RegisterActivity activity;
	private final String username;
	private final String password;
	private final String verifyCode;
	private final String nickname;

	RegisterSubmitHandler(RegisterActivity activity, String username, String password, String verifyCode, String nickname)
	{
		this.activity = activity;
		this.username = username;
		this.password = password;
		this.verifyCode = verifyCode;
		this.nickname = nickname;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			// With a null obj or a failed cast, nothing here closes the progress dialog.
			if (msg.obj != null)
			{
				try
				{
					IdModel response = (IdModel) msg.obj;
					if (response.status == 0)
					{
						// nickname repeat
						if (response.id == 1)
						{
							activity.dismissDialog();
							AppUtils.showAlertToast(activity.activity, "昵称已存在");
						}
						else
						{
							activity.register(username, password, verifyCode, nickname);
						}
					}
					else if (9999 == response.status)
					{
						activity.dismissDialog();
						AppUtils.startActivityClearTop(activity.activity, LoginActivity.class, null);
					}
					else
					{
						activity.dismissDialog();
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
