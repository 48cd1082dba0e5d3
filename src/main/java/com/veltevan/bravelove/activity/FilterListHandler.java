/*
 * Fills FilterActivity's city list from the server reply. On status 0 the reply's rows go into
 * activity.cities and the adapter redraws. 9999 opens login, and other statuses toast the error
 * text.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.ContactListModel;
import com.veltevan.bravelove.util.AppUtils;

class FilterListHandler extends Handler {

	final FilterActivity activity;

	FilterListHandler(final FilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dismissDialog();

			if (msg.obj != null) {
				try {
					ContactListModel result = (ContactListModel) msg.obj;
					if (result.status == 0) {
						// Rows are appended, not replaced, and nothing here clears the list, so
						// each successful reply adds to the rows already held.
						activity.cities.addAll(result.rows);
						// The adapter must be notified after addAll so the list view shows the new
						// rows.
						activity.cityAdapter.notifyDataSetChanged();
					} else if (9999 == result.status) {
						AppUtils.startActivity(activity.activity,
								LoginActivity.class, null);
					} else {
						if (result.errorMessage != null) {
							AppUtils.showToast(activity.activity,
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
