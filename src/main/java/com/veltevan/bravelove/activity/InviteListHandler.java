/*
 * Applies one page of the invite-list reply to InviteActivity. When currentPage is 0 the page
 * replaces the list; otherwise it is appended. The handler then updates the pull controls, the
 * empty state and the adapter. currentPage is overwritten with the server's nextStart whenever
 * more pages exist. refreshList runs at the end of every message.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.activity.BaseActivity.LoadState;
import com.veltevan.bravelove.activity.adapter.InviteListAdapter;
import com.veltevan.bravelove.app.db.model.PagedGiftModel;
import com.veltevan.bravelove.util.AppUtils;

class InviteListHandler extends Handler {
    final InviteActivity activity;

    InviteListHandler(InviteActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // load_finish is set first, and may be replaced below by load_no_data or
                // load_data_err.
                activity.showLoadState(LoadState.load_finish);
                if (msg.obj != null) {
                    try {
                        PagedGiftModel result = (PagedGiftModel) msg.obj;
                        if (result.status == 0) {
                            // currentPage 0 marks a fresh load, so the old rows are dropped before
                            // this page is added.
                            if (activity.currentPage == 0) {
                                activity.inviteList.clear();
                            }
                            activity.inviteList.addAll(result.gifts);
                            // Pull-to-refresh stays off only while the list is still empty after
                            // this page is added.
                            if (AppUtils.isEmpty(activity.inviteList)) {
                                activity.showLoadState(LoadState.load_no_data);
                                activity.listView.setPullRefreshEnable(false);
                            } else {
                                activity.listView.setPullRefreshEnable(true);
                            }
                            if (result.hasMore) {
                                // The next page index is taken from result.nextStart, not from a
                                // counter kept here. When hasMore is false, loading more is turned
                                // off and pageIndex stays as it was.
                                activity.currentPage = result.nextStart;
                                activity.listView.setPullLoadEnable(true);
                            } else
                                activity.listView.setPullLoadEnable(false);
                            // The adapter is created on the first successful reply and reused
                            // afterwards. The reject and response handlers call
                            // notifyDataSetChanged on it, so they need this to have run first.
                            if (activity.inviteAdapter == null) {
                                activity.inviteAdapter = new InviteListAdapter(activity.activity, activity.inviteList, activity.itemClickListener);
                                activity.listView.setAdapter(activity.inviteAdapter);
                            } else {
                                activity.inviteAdapter.notifyDataSetChanged();
                            }
                        } else if (9999 == result.status) {
                            AppUtils.openPage(activity.activity, com.veltevan.bravelove.activity.LoginActivity.class, null);
                        } else if (activity.currentPage == 0 && AppUtils.isEmpty(activity.inviteList)) {
                            activity.showLoadState(LoadState.load_data_err);
                        } else if (result.errorMessage != null) {
                            AppUtils.showToast(activity.activity, result.errorMessage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }

        // This runs for every message, even when obj is null, the cast fails, or what is not 1.
        activity.refreshList();
    }
}
