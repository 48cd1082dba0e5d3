/*
 * Handles the purchase reply for LovePointsActivity. The dialog closes for every message; status 0
 * broadcasts CHANGE_INFO_ACTION and finishes the screen, 9999 opens LoginActivity, and other
 * failures toast errorMessage when present.
 */
package com.veltevan.bravelove.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class PurchaseResultHandler extends Handler {

	final LovePointsActivity activity;
	
	PurchaseResultHandler(LovePointsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissDialog();
		switch (msg.what) {
		case 1:
			if (msg.obj != null) {
				try {
					BaseModel res = (BaseModel) msg.obj;
					if (res.status == 0) {
						// The broadcast carries only an action, with no extras, and is sent before
						// the screen finishes.
						Intent i = new Intent().setAction(AppConstants.CHANGE_INFO_ACTION);
						activity.activity.sendBroadcast(i);
						activity.finish();
					} else if (9999 == res.status) {
						AppUtils.startActivity(activity.activity, LoginActivity.class, null);
					} else {
						if (res.errorMessage != null) {
							AppUtils.showToast(activity.activity, res.errorMessage);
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
