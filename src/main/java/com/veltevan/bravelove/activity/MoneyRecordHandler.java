/*
 * Merges a page of money records into MoneyRecordActivity.recordList. It turns pull-to-refresh on
 * when the list has rows and sets load-more from hasMore, and it calls refreshList after every
 * message. A page of 0 clears the list first; later pages are appended.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.activity.BaseActivity.LoadState;
import com.veltevan.bravelove.activity.adapter.MoneyListAdapter;
import com.veltevan.bravelove.app.db.model.PagedRecordModel;
import com.veltevan.bravelove.util.AppUtils;

class MoneyRecordHandler extends Handler {

	final MoneyRecordActivity activity;

	MoneyRecordHandler(MoneyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.showLoadState(LoadState.load_finish);
			if (msg.obj != null) {
				try {
					PagedRecordModel res = (PagedRecordModel) msg.obj;
					if (res.status == 0) {
						if (activity.page == 0) {
							activity.recordList.clear();
						}
						activity.recordList.addAll(res.records);
						if (AppUtils.isEmpty(activity.recordList)) {
							activity.showLoadState(LoadState.load_no_data);
							activity.listView.setPullRefreshEnable(false);
						} else {
							activity.listView.setPullRefreshEnable(true);
						}
						if (res.hasMore) {
							// The next page starts at res.nextStart.
							activity.page = res.nextStart;
							activity.listView.setPullLoadEnable(true);
						} else {
							activity.listView.setPullLoadEnable(false);
						}

						// The adapter is created once, on the first successful reply, over
						// recordList and with activity.clickListener. Later replies only notify it
						// of changes.
						if (activity.recordAdapter == null) {
							activity.recordAdapter = new MoneyListAdapter(activity.activity, activity.recordList, activity.clickListener);
						} else {
							activity.recordAdapter.notifyDataSetChanged();
						}
					} else if (9999 == res.status) {
						AppUtils.launchActivity(activity.activity, LoginActivity.class, null);
					} else {
						// Failures show the error screen only for an empty first page, for example
						// page 0 with no records. Otherwise errorMessage is toasted over the rows
						// already shown.
						if (activity.page == 0 && AppUtils.isEmpty(activity.recordList)) {
							activity.showLoadState(LoadState.load_data_err);
						} else {
							if (res.errorMessage != null) {
								AppUtils.showToast(activity.activity, res.errorMessage);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
		activity.refreshList();
	}
}
