/*
 * Handles the what == 1 reply to a pay request made from AlbumActivity: it closes the progress
 * dialog, then branches on the status of the BaseModel in msg.obj. Status 0 refreshes the album
 * and confirms, 9999 opens LoginActivity and 10033 opens a recharge ActionDialog kept in
 * inviteDialog. Any other status shows the server's errorMessage when present.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

class AlbumPayHandler extends Handler {

	final AlbumActivity albumActivity;

	AlbumPayHandler(AlbumActivity albumActivity) {
		this.albumActivity = albumActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			albumActivity.dismissDialog();
			if (msg.obj != null) {
				try {
					BaseModel result = (BaseModel) msg.obj;
					if (result.status == 0) {
						// pay ok - execute onRefresh callback
						albumActivity.onRefresh();
						AppUtils.showToast(albumActivity.activity, "付费成功");
					} else {
						if (9999 == result.status) {
							AppUtils.startActivity(albumActivity.activity,
									LoginActivity.class, null);
						} else {
							if (10033 == result.status) {
								// A new ActionDialog is built for each 10033 reply and replaces
								// whatever inviteDialog held before.
								albumActivity.inviteDialog = new ActionDialog(
										albumActivity.activity, R.style.MyNoAnimDialog,
										ActionDialog.TYPE_RECHARGE, albumActivity);
								albumActivity.inviteDialog.show();
							} else {
								if (result.errorMessage != null) {
									AppUtils.showToast(albumActivity.activity,
											result.errorMessage);
								}
							}
						}
					}
				} catch (Exception e) {
					// A msg.obj that is not a BaseModel fails the cast and ends up here, where it
					// is only logged.
					e.printStackTrace();
				}
			}
			break;
		}
	}
}
