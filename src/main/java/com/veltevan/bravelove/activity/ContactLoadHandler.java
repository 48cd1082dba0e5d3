/*
 * Applies one page of contacts from a PagedUserListModel in msg.obj to ContactActivity, sharing
 * the activity's contacts list, start cursor, list view and adapter. A reply fetched with start 0
 * replaces the list, later pages append, and hasMore decides whether pull-to-load stays on. Status
 * 9999 returns to LoginActivity with the back stack cleared, and refreshList runs after every
 * message.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.activity.adapter.ContactAdapter;
import com.veltevan.bravelove.app.db.model.PagedUserListModel;
import com.veltevan.bravelove.util.AppUtils;

class ContactLoadHandler extends Handler {

	final ContactActivity contactActivity;

	ContactLoadHandler(ContactActivity contactActivity) {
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
						// start 0 marks a first page or refresh, so the old contacts are dropped.
						// For example, a first reply of 20 users with hasMore and nextStart 20
						// leaves 20 contacts and start 20, and the next reply appends.
						if (contactActivity.start == 0)
							contactActivity.contacts.clear();
						contactActivity.contacts.addAll(result.users);
						if (AppUtils.isEmpty(contactActivity.contacts)) {
							contactActivity.showLoadState(BaseActivity.LoadState.load_no_data);
							contactActivity.listView.setPullRefreshEnable(false);
						} else
							contactActivity.listView.setPullRefreshEnable(true);
						if (result.hasMore) {
							// The next page starts at result.nextStart; start stays unchanged once
							// hasMore is false.
							contactActivity.start = result.nextStart;
							contactActivity.listView.setPullLoadEnable(true);
						} else
							contactActivity.listView.setPullLoadEnable(false);
						// The adapter is built once over the contacts list; later pages only call
						// notifyDataSetChanged on it.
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
						// A failure on the first page with nothing shown switches to the error
						// state; otherwise the existing rows stay and the server message is
						// toasted when present.
						if (contactActivity.start == 0
								&& AppUtils.isEmpty(contactActivity.contacts))
							contactActivity.showLoadState(BaseActivity.LoadState.load_data_err);
						else {
							if (result.errorMessage != null) {
								AppUtils.showToast(contactActivity.activity,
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
		// refreshList sits outside the switch, so it runs even for a null reply or a what other
		// than 1.
		contactActivity.refreshList();
	}

}
