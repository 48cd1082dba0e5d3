/*
 * Takes the text returned for an upload request and, on status 0, starts the upload for key
 * through MyActivity.startUpload. The dialog stays open on success and closes only on failure;
 * then status 9999 opens LoginActivity and other failures toast errorMessage. UploadCallback's
 * Exception override also closes the dialog.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.TextValueModel;
import com.veltevan.bravelove.util.AppUtils;

class MyActionHandler extends Handler {

	private final String key;
	final MyActivity activity;

	MyActionHandler(MyActivity activity, String key) {
		this.activity = activity;
		this.key = key;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.obj != null) {
				try {
					TextValueModel res = (TextValueModel) msg.obj;
					if (res.status == 0) {
						MyActivity.startUpload(activity, key, res.text);
					} else if (9999 == res.status) {
						activity.dismissDialog();
						AppUtils.startActivity(activity.activity, LoginActivity.class, null);
					} else {
						activity.dismissDialog();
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
