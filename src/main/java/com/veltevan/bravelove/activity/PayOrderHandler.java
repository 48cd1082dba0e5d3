/*
 * Receives the created order from the server, stores its order string on PayActivity, and starts
 * the payment path chosen by the activity's payType. Type 1 starts an AlipayThread, type 3 starts
 * the UnionPay flow with the activity's statusCode, and type 2 does nothing here. Status 9999
 * opens the login screen; any other failing status is dropped without a message.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.LocationDetail;
import com.veltevan.bravelove.util.AppUtils;

class PayOrderHandler extends Handler
{
	final PayActivity activity;

	PayOrderHandler(PayActivity activity)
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
					LocationDetail response = (LocationDetail) msg.obj;
					if (response.status == 0)
					{
						// The response's orderId field holds the order string that the payment
						// calls use.
						activity.rechargeNote = response.orderId;
						if (activity.payType == 1)
						{
							try
							{
								// The thread reads the activity through this handler's activity
								// field, so rechargeNote has to be set before start is called. A
								// failure to start shows remote_call_failed.
								new AlipayThread(this).start();
							}
							catch (Exception e)
							{
								e.printStackTrace();
								AppUtils.showAlertToast(activity.activity, activity.getString(R.string.remote_call_failed));
							}
						}
						else if (activity.payType == 2)
						{
							// Pay type 2 is not handled here.
						}
						else if (activity.payType == 3)
						{
							activity.startUnionPay(activity.activity, activity.rechargeNote, activity.statusCode);
						}
					}
					else if (9999 == response.status)
					{
						AppUtils.startActivityClearTop(activity.activity, LoginActivity.class, null);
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
