/*
 * Applies one page of profiles to HomeActivity's list. On status 0 the first page (pageStart 0)
 * replaces users and later pages append. Pull-to-refresh is on only when the list is non-empty,
 * and load-more only when the server reports more. 9999 restarts at login with the back stack
 * cleared, and other statuses show the data-error state.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.PagedProfileListModel;
import com.veltevan.bravelove.util.AppUtils;

class HomeListLoadHandler extends Handler {

	final HomeActivity activity;

	HomeListLoadHandler(final HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.showLoadState(BaseActivity.LoadState.load_finish);

			if (msg.obj != null) {
				try {
					PagedProfileListModel result = (PagedProfileListModel) msg.obj;
					if (result.status == 0) // 成功
					{
						// pageStart is still the offset this request used, because it advances
						// only below, after the rows are added.
						if (activity.pageStart == 0) {
							activity.users.clear();
						}
						activity.users.addAll(result.users);

						if (AppUtils.isListEmpty(activity.users)) {
							activity.showLoadState(BaseActivity.LoadState.load_no_data);
							activity.listView.setPullRefreshEnable(false);
						} else {
							activity.listView.setPullRefreshEnable(true);
						}

						// When hasMore is false, pageStart keeps its old value and load-more is
						// turned off.
						if (result.hasMore) {
							activity.pageStart = result.nextStart;
							activity.listView.setPullLoadEnable(true);
						} else {
							activity.listView.setPullLoadEnable(false);
						}

						if (activity.adapter != null)
							activity.adapter.notifyDataSetChanged();
					} else if (9999 == result.status) {
						AppUtils.startActivityClearTop(activity.activity,
								LoginActivity.class, null);
					} else {
						activity.showLoadState(BaseActivity.LoadState.load_data_err);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
		// Runs after every message, outside the switch, so the list is refreshed whatever the
		// reply.
		activity.refreshList();
	}
}
