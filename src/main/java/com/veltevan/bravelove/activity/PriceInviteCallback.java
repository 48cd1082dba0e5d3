/*
 * Handles the price lookup for an invite from PublishActivity. On success it opens a two-button
 * remark dialog that states the cost in 金币 and uses the activity itself as the click listener.
 * Status 9999 opens the login screen, and other failures toast the server message.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.PairModel;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

class PriceInviteCallback extends Handler
{
	final PublishActivity activity;

	PriceInviteCallback(PublishActivity activity)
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
					PairModel response = (PairModel) msg.obj;
					if (response.status == 0)
					{
						// Replaces the activity's shared dialog field, which PublishCallback also
						// sets and ButtonClickListener dismisses.
						activity.dialog = new ActionDialog(activity.activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_DOUBLE_REMARK, activity);
						// The price comes from the pair's price field. For example, price 50 shows
						// "需要花费您50金币".
						activity.dialog.mainText = "需要花费您" + response.price + "金币"; 
						activity.dialog.show();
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
