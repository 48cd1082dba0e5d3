/*
 * Applies a page of profiles to HomeActivity's list after a pull-to-refresh or load-more. A page
 * at offset 0 replaces users, and later pages append. A failed reply shows the full data-error
 * state only when nothing has loaded yet; otherwise it toasts the server message and keeps the
 * existing rows. 9999 restarts at login with the back stack cleared.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.PagedProfileListModel;
import com.veltevan.bravelove.util.AppUtils;

class HomeListRefreshHandler extends Handler {

	final HomeActivity activity;

	HomeListRefreshHandler(final HomeActivity activity) {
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
						// pageStart 0 means this reply is the first page, so old rows are dropped
						// before the new ones are added.
						if (activity.pageStart == 0) {
							activity.users.clear();
						}
						activity.users.addAll(result.users);

						// An empty result turns pull-to-refresh off and shows the no-data state in
						// place of the list.
						if (AppUtils.isListEmpty(activity.users)) {
							activity.showLoadState(BaseActivity.LoadState.load_no_data);
							activity.listView.setPullRefreshEnable(false);
						} else {
							activity.listView.setPullRefreshEnable(true);
						}

						if (result.hasMore) {
							// pageStart takes the server's nextStart as the next offset; for example, a
							// nextStart of 20 makes the next request start at 20.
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
						// pageStart 0 with an empty list means no page has loaded, so the error
						// view replaces the screen. For example, a failure at pageStart 20 keeps
						// the 20 rows and only toasts.
						if (activity.pageStart == 0
								&& AppUtils.isListEmpty(activity.users)) {
							activity.showLoadState(BaseActivity.LoadState.load_data_err);
						} else if (result.errorMessage != null) {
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
		// Called after every message, outside the switch, so the list is updated whatever the
		// reply.
		activity.refreshList();
	}
}
