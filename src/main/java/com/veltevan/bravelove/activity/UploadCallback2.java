/*
 * Handles an upload reply for AlbumActivity. When the reply lists items, it shows the uploading
 * dialog and passes the reply's jsonArray to submitPhotoUrls. Status 9999 opens the login screen,
 * and other failures toast the server message.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.JsonListModel;
import com.veltevan.bravelove.util.AppUtils;

class UploadCallback2 extends Handler
{
	final AlbumActivity activity;

	UploadCallback2(AlbumActivity activity)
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
					JsonListModel response = (JsonListModel) msg.obj;
					if (response.status == 0)
					{
						// Emptiness is judged on list, but jsonArray is what gets submitted. An
						// empty list ends here with no message and no dialog.
						if (!AppUtils.isListEmpty(response.list))
						{
							activity.showDialogWithMessage(false, activity.getString(R.string.dlg_upload_now));
							activity.submitPhotoUrls(response.jsonArray);
						}
					}
					else if (9999 == response.status)
					{
						AppUtils.startActivityClearTop(activity.activity, LoginActivity.class, null);
					}
					else
					{
						if (response.errorMessage != null)
						{
							AppUtils.showAlertToast(activity.activity, response.errorMessage);
						}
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
