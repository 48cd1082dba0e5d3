/*
 * Turns the raw payment result string carried in a message into user feedback on the pay screen,
 * and closes the screen with success when the status is "9000".
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.PayResult;

class AlipayResultHandler extends Handler
{
	final PayActivity activity;

	AlipayResultHandler(PayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// obj is cast to String and parsed before the what check, so this runs for every message.
		PayResult payResult = new PayResult((String) msg.obj);
		switch (msg.what)
		{
		case 1:
			// Any status other than "9000" or "4000" shows the parsed message text instead.
			if (payResult.getResultStatus().equals("9000"))
			{
				AppUtils.showAlertToast(activity.activity, "操作成功");
				// 操作成功
				activity.finishWithSuccess();
			}
			else if (payResult.getResultStatus().equals("4000"))
				AppUtils.showAlertToast(activity.activity, "系统异常");
			else
				AppUtils.showAlertToast(activity.activity, payResult.getMessage());
		}
	}
}
