/*
 * Applies one page of date records from a PagedFirstItemModel to DateRecordActivity, sharing its
 * items list, start cursor, list view and adapter. Start 0 replaces the items and later pages
 * append; the reply's first record supplies the adapter's header fields together with currentUser.
 * The adapter is built and attached on the first reply and only updated and notified afterwards,
 * and refreshList runs after every message.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.activity.adapter.DateRecordAdapter;
import com.veltevan.bravelove.app.db.model.PagedFirstItemModel;
import com.veltevan.bravelove.util.AppUtils;

class DateRecordListHandler extends Handler {

	final DateRecordActivity dateRecordActivity;

	DateRecordListHandler(DateRecordActivity dateRecordActivity) {
		this.dateRecordActivity = dateRecordActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			dateRecordActivity.showLoadState(BaseActivity.LoadState.load_finish);
			if (msg.obj != null) {
				try {
					// result.first may be null; the adapter is then first set up without the
					// header fields.
					PagedFirstItemModel result = (PagedFirstItemModel) msg.obj;
					if (result.status == 0) {
						// For example, start 0 with 10 items returned replaces the list, and a
						// later reply with start 10 appends to it.
						if (dateRecordActivity.start == 0)
							dateRecordActivity.items.clear();
						dateRecordActivity.items.addAll(result.items);// load
																	// data
						if (AppUtils.isEmpty(dateRecordActivity.items)) {
							dateRecordActivity
									.showLoadState(BaseActivity.LoadState.load_no_data);
							// empty, cant drop down to refresh
							dateRecordActivity.listView
									.setPullRefreshEnable(false);
						} else
							dateRecordActivity.listView
									.setPullRefreshEnable(true);
						// Because start moves to nextStart here, the later start == 0 scroll check
						// sees the new value. Start 0 with hasMore true and nextStart 10 leaves
						// start 10 and no scroll, while hasMore false keeps start 0 and the list
						// jumps to its last row.
						if (result.hasMore) {
							// here store the cursor
							dateRecordActivity.start = result.nextStart;
							// pull up to load
							dateRecordActivity.listView.setPullLoadEnable(true);
						} else
							dateRecordActivity.listView
									.setPullLoadEnable(false);
						// On the first reply the adapter is created and given currentUser and, if
						// present, the header fields; only then is it attached to the list view.
						if (dateRecordActivity.adapter == null) {
							dateRecordActivity.adapter = new DateRecordAdapter(
									dateRecordActivity.activity,
									dateRecordActivity.items, dateRecordActivity);
							dateRecordActivity.adapter.currentUser = dateRecordActivity.currentUser;
							// load the first item date
							if (result.first != null) {
								dateRecordActivity.adapter.firstAvatar = result.first.avatar;
								dateRecordActivity.adapter.firstNickname = result.first.nickname;
								dateRecordActivity.adapter.firstTime = result.first.createTime;
								dateRecordActivity.adapter.firstContent = result.first.content;
								dateRecordActivity.adapter.firstState = result.first.dateStatus;
							}
							dateRecordActivity.listView
									.setAdapter(dateRecordActivity.adapter);

						} else {
							// Later replies overwrite the header fields and currentUser on the
							// existing adapter before notifying it, so the header follows the
							// newest reply.
							dateRecordActivity.adapter.firstAvatar = result.first.avatar;
							dateRecordActivity.adapter.firstNickname = result.first.nickname;
							dateRecordActivity.adapter.firstTime = result.first.createTime;
							dateRecordActivity.adapter.firstContent = result.first.content;
							dateRecordActivity.adapter.currentUser = dateRecordActivity.currentUser;
							dateRecordActivity.adapter.firstState = result.first.dateStatus;
							dateRecordActivity.adapter.notifyDataSetChanged();
						}
						// first page: scroll to the last item
						if (dateRecordActivity.start == 0)
							dateRecordActivity.listView
									.setSelection(dateRecordActivity.items.size());
					} else if (9999 == result.status) {
						// Go to login
						AppUtils.startActivityClearTop(
								dateRecordActivity.activity,
								LoginActivity.class, null);
					} else {
						// A failing first page shows the error state whether or not items are
						// already listed; a failing later page keeps the rows and toasts
						// errorMessage when present.
						if (dateRecordActivity.start == 0) {
							dateRecordActivity
									.showLoadState(BaseActivity.LoadState.load_data_err);
						} else {
							if (result.errorMessage != null) {
								AppUtils.showToast(
										dateRecordActivity.activity,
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
		// refreshList runs after the switch for every message, including a null reply.
		dateRecordActivity.refreshList();
	}
}
