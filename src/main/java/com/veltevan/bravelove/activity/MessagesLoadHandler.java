/*
 * Merges a page of messages into MessagesActivity.msgList and keeps page as the start of the next
 * request. refreshList runs after every message, whatever its what value. A page of 0 means a
 * refresh and clears the list first.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.activity.BaseActivity.LoadState;
import com.veltevan.bravelove.app.db.model.MessageListModel;
import com.veltevan.bravelove.util.AppUtils;

class MessagesLoadHandler extends Handler {

	final MessagesActivity activity;

	MessagesLoadHandler(MessagesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.showLoadState(LoadState.load_finish);
			if (msg.obj != null) {
				try {
					MessageListModel res = (MessageListModel) msg.obj;
					if (res.status == 0) {
						if (activity.page == 0) {
							activity.msgList.clear();
						}
						// An empty page leaves the load-more flag and page as they were, because
						// both are changed only when messages arrived.
						if (!AppUtils.isEmpty(res.messages)) {
							activity.msgList.addAll(res.messages);
							activity.msgAdapter.notifyDataSetChanged();
							// The next page starts at nextStart. For example, a value of 15
							// means the next request starts at 15.
							if (res.hasMore) {
								activity.page = res.nextStart;
								activity.listView.setPullLoadEnable(true);
							} else {
								activity.listView.setPullLoadEnable(false);
							}
						}
						// The no-data state depends on the whole list, not on this page. An empty
						// refresh shows no data, while an empty later page keeps the rows already
						// loaded.
						if (!AppUtils.isEmpty(activity.msgList)) {
							activity.showLoadState(LoadState.load_finish);
							activity.listView.setPullRefreshEnable(true);
						} else {
							activity.showLoadState(LoadState.load_no_data);
							activity.listView.setPullRefreshEnable(false);
						}
					} else if (9999 == res.status) {
						AppUtils.startActivity(activity.activity, LoginActivity.class, null);
					} else {
						// A failure shows the error screen only when nothing is loaded, for
						// example page 0 with an empty list. Otherwise the rows stay on screen and
						// errorMessage is toasted.
						if (activity.page == 0&&AppUtils.isEmpty(activity.msgList)) {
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
