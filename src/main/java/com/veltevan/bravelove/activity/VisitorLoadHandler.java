/*
 * Applies one page of visitor results to the visitor screen. This handler works like
 * VideoListLoadHandler: clear on offset 0, append, set refresh and load-more, then keep or build
 * the adapter. refreshList runs after every message. Errors are reported differently depending on
 * whether any visitors are already shown.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.activity.adapter.VisitorAdapter;
import com.veltevan.bravelove.app.db.model.PageListModel;
import com.veltevan.bravelove.util.AppUtils;

class VisitorLoadHandler extends Handler {
    final VisitorActivity activity;

    VisitorLoadHandler(VisitorActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                this.activity.showLoadState(BaseActivity.LoadState.load_finish);
                if (message.obj != null) {
                    try {
                        PageListModel pageListModel = (PageListModel) message.obj;
                        if (pageListModel.status == 0) {
                            if (this.activity.startOffset == 0) {
                                this.activity.visitorList.clear();
                            }
                            this.activity.visitorList.addAll(pageListModel.items);
                            if (AppUtils.isListEmpty(this.activity.visitorList)) {
                                this.activity.showLoadState(BaseActivity.LoadState.load_no_data);
                                this.activity.listView.setPullRefreshEnable(false);
                            } else {
                                this.activity.listView.setPullRefreshEnable(true);
                            }
                            if (pageListModel.hasMore) {
                                // startOffset moves to the server's nextStart only when more pages
                                // exist; otherwise it keeps its last value.
                                this.activity.startOffset = pageListModel.nextStart;
                                this.activity.listView.setPullLoadEnable(true);
                            } else {
                                this.activity.listView.setPullLoadEnable(false);
                            }
                            // The adapter is built once, and later pages only notify it. Unlike
                            // the video list, a reload at offset 0 reuses the existing adapter.
                            if (this.activity.visitorAdapter == null) {
                                this.activity.visitorAdapter = new VisitorAdapter(this.activity.activity, this.activity.visitorList, this.activity.visitorClickListener);
                                break;
                            } else {
                                this.activity.visitorAdapter.notifyDataSetChanged();
                                break;
                            }
                        } else if (9999 == pageListModel.status) {
                            // switchToActivity is used for the login screen here, where the video
                            // handlers use startActivity.
                            AppUtils.switchToActivity(this.activity.activity, LoginActivity.class, null);
                            break;
                        } else if (this.activity.startOffset != 0 || !AppUtils.isListEmpty(this.activity.visitorList)) {
                            if (pageListModel.errorMessage != null) {
                                AppUtils.showToast(this.activity.activity, pageListModel.errorMessage);
                                break;
                            }
                        } else {
                            this.activity.showLoadState(BaseActivity.LoadState.load_data_err);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        // Runs after every path, including the exception and unknown message codes, so the list's
        // refresh state is always updated.
        this.activity.refreshList();
    }
}
