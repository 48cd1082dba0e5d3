/*
 * Handles the what == 1 reply of a first step in ChooseVideoActivity. On status 0 it passes the
 * label given at construction and the returned text to uploadVideo, chaining the next step. On
 * 9999 it opens LoginActivity, and on other failures it toasts errorMessage when present.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.TextValueModel;
import com.veltevan.bravelove.util.AppUtils;

class ChooseVideoHandler extends Handler {

	final ChooseVideoActivity chooseVideoActivity;
	private final String label;

	ChooseVideoHandler(ChooseVideoActivity chooseVideoActivity, String label) {
		this.chooseVideoActivity = chooseVideoActivity;
		this.label = label;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.obj != null) {
				try {
					TextValueModel result = (TextValueModel) msg.obj;
					if (result.status == 0) {
						// The progress dialog stays open on this path while uploadVideo carries
						// on; only the failure branches close it.
						chooseVideoActivity.uploadVideo(label, result.text);
					} else {
						if (9999 == result.status) {
							chooseVideoActivity.dismissDialog();
							AppUtils.startActivity(chooseVideoActivity.activity,
									LoginActivity.class, null);
						} else {
							chooseVideoActivity.dismissDialog();
							if (result.errorMessage != null) {
								AppUtils.showToast(chooseVideoActivity.activity,
										result.errorMessage);
							}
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
