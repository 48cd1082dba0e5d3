/*
 * Applies a PagedUserListModel page to ContactActivity the same way ContactLoadHandler does. start
 * 0 clears the list, results are appended, hasMore moves start to nextStart and toggles
 * pull-to-load, and the adapter is created once and then notified. Unlike ContactLoadHandler, any
 * failure other than 9999 shows the error state rather than a toast.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.activity.adapter.ContactAdapter;
import com.veltevan.bravelove.app.db.model.PagedUserListModel;
import com.veltevan.bravelove.util.AppUtils;

class ContactPageHandler extends Handler {

	final ContactActivity contactActivity;

	ContactPageHandler(ContactActivity contactActivity) {
		this.contactActivity = contactActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			contactActivity.showLoadState(BaseActivity.LoadState.load_finish);
			if (msg.obj != null) {
				try {
					PagedUserListModel result = (PagedUserListModel) msg.obj;
					if (result.status == 0) {
						if (contactActivity.start == 0)
							contactActivity.contacts.clear();
						contactActivity.contacts.addAll(result.users);
						// Pull-to-refresh is turned off while the list is empty and on again once
						// it has rows.
						if (AppUtils.isEmpty(contactActivity.contacts)) {
							contactActivity.showLoadState(BaseActivity.LoadState.load_no_data);
							contactActivity.listView.setPullRefreshEnable(false);
						} else
							contactActivity.listView.setPullRefreshEnable(true);
						if (result.hasMore) {
							contactActivity.start = result.nextStart;
							contactActivity.listView.setPullLoadEnable(true);
						} else
							contactActivity.listView.setPullLoadEnable(false);
						if (contactActivity.adapter == null) {
							contactActivity.adapter = new ContactAdapter(
									contactActivity.activity, contactActivity.contacts,
									contactActivity);
						} else {
							contactActivity.adapter.notifyDataSetChanged();
						}
					} else if (9999 == result.status) {
						AppUtils.startActivityClearTop(contactActivity.activity,
								LoginActivity.class, null);
					} else {
						// Every non-9999 failure switches to the error state, even when earlier
						// pages are already shown.
						contactActivity.showLoadState(BaseActivity.LoadState.load_data_err);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
		// Runs after the switch for every message, including a null reply.
		contactActivity.refreshList();
	}

}
