/*
 * Checks the settings reply that MainActivity receives and, when the app is not the newest, offers
 * an update through showUpdateDialog.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.SettingsModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * Applies the updateType and downloadUrl from settings only when the reply is status 0 and newest is
 * false.
 */
class MainDataHandler extends Handler {

	final MainActivity activity;
	
	MainDataHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.obj != null) {
				try {
					SettingsModel res = (SettingsModel) msg.obj;
					if (res.status == 0) {
						if (!res.newest) {
							activity.showUpdateDialog(res.updateType, res.downloadUrl);
						}
					} else if (9999 == res.status) {
						AppUtils.startActivity(activity.activity, LoginActivity.class, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}
}
