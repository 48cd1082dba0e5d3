/*
 * Reacts to the what == 1 reply after ClipPictureActivity submits its picture, branching on the
 * BaseModel status. On success the activity either reports back to its caller, when fromMy is set,
 * or moves on to BaseInfoActivity. Status 9999 opens LoginActivity and other statuses toast
 * errorMessage.
 */
package com.veltevan.bravelove.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.AppConstants;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class ClipPictureResultHandler extends Handler {

	final ClipPictureActivity clipPictureActivity;

	ClipPictureResultHandler(ClipPictureActivity clipPictureActivity) {
		this.clipPictureActivity = clipPictureActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The dialog is dismissed before the switch, so it closes for every message whatever its
		// what value.
		clipPictureActivity.dismissDialog();
		switch (msg.what) {
		case 1:
			if (msg.obj != null) {
				try {
					BaseModel result = (BaseModel) msg.obj;
					if (result.status == 0) {
						// With fromMy set, CHANGE_INFO_ACTION is broadcast and RESULT_OK returned
						// to the caller; without it, BaseInfoActivity opens with is_complete_info
						// true. Either way this activity finishes.
						if (clipPictureActivity.fromMy) {
							Intent intent = new Intent()
									.setAction(AppConstants.CHANGE_INFO_ACTION);
							clipPictureActivity.activity.sendBroadcast(intent);
							clipPictureActivity.setResult(Activity.RESULT_OK);
							clipPictureActivity.finish();
						} else {
							Bundle bundle = new Bundle();
							bundle.putBoolean("is_complete_info",
									true);
							AppUtils.startActivity(clipPictureActivity.activity,
									BaseInfoActivity.class, bundle);
							clipPictureActivity.finish();
						}
					} else {
						if (9999 == result.status) {
							AppUtils.startActivity(clipPictureActivity.activity,
									LoginActivity.class, null);
						} else {
							AppUtils.showToast(clipPictureActivity.activity,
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
