/*
 * Handles the what == 1 reply of a JsonListModel for ClipPictureActivity. On status 0 with a
 * non-empty list it shows the upload dialog again and passes result.jsonArray to uploadCoverUrls.
 * Status 9999 opens LoginActivity and other statuses toast errorMessage when present.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.JsonListModel;
import com.veltevan.bravelove.util.AppUtils;

class ClipPictureUploadHandler extends Handler {

	final ClipPictureActivity clipPictureActivity;

	ClipPictureUploadHandler(ClipPictureActivity clipPictureActivity) {
		this.clipPictureActivity = clipPictureActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The dialog is closed for every message first. The success branch reopens it for the
		// follow-up upload, and an empty list leaves it closed with nothing further done.
		clipPictureActivity.dismissDialog();
		switch (msg.what) {
		case 1:
			if (msg.obj != null) {
				try {
					JsonListModel result = (JsonListModel) msg.obj;
					if (result.status == 0) {
						if (!AppUtils.isEmpty(result.list)) {
							clipPictureActivity.showDialogWithMessage(false,
									clipPictureActivity.getString(R.string.dlg_upload_now));
							clipPictureActivity.uploadCoverUrls(result.jsonArray);
						}
					} else {
						if (9999 == result.status) {
							AppUtils.startActivity(clipPictureActivity.activity,
									LoginActivity.class, null);
						} else {
							if (result.errorMessage != null) {
								AppUtils.showToast(clipPictureActivity.activity,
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
