/*
 * Applies one page of video results to the video list screen. When startOffset is 0 the list is
 * cleared first, then the items are appended. Refresh and load-more are switched on from the
 * result, and the adapter is either rebuilt or notified. refreshList is called at the end for
 * every message, including failures and unknown codes.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.activity.adapter.VideoGridAdapter;
import com.veltevan.bravelove.app.db.model.PagedItemModel;
import com.veltevan.bravelove.util.AppUtils;

class VideoListLoadHandler extends Handler {
    final VideoListActivity activity;

    VideoListLoadHandler(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // load_finish is shown before the reply is parsed, so an error state set further
                // down replaces it.
                this.activity.showLoadState(BaseActivity.LoadState.load_finish);
                if (msg.obj != null) {
                    try {
                        PagedItemModel pagedItemModel = (PagedItemModel) msg.obj;
                        if (pagedItemModel.status == 0) {
                            // A zero offset means this is the first page, so earlier items are
                            // dropped. Later pages are appended.
                            if (this.activity.startOffset == 0) {
                                this.activity.videoList.clear();
                            }
                            this.activity.videoList.addAll(pagedItemModel.items);
                            // The empty check looks at the whole list, not at this page. An empty
                            // later page after full ones keeps refresh on.
                            if (AppUtils.isListEmpty(this.activity.videoList)) {
                                this.activity.showLoadState(BaseActivity.LoadState.load_no_data);
                                this.activity.listView.setPullRefreshEnable(false);
                            } else {
                                this.activity.listView.setPullRefreshEnable(true);
                            }
                            if (pagedItemModel.hasMore) {
                                // The next request starts at nextStart, the offset the server reports,
                                // not at the local list size.
                                this.activity.startOffset = pagedItemModel.nextStart;
                                this.activity.listView.setPullLoadEnable(true);
                            } else {
                                this.activity.listView.setPullLoadEnable(false);
                            }
                            // The check happens after startOffset may have been moved to
                            // nextStart. For example, a first page with hasMore and nextStart 20
                            // sets the offset to 20, so an existing adapter is only notified. A
                            // first page without more keeps the offset at 0 and rebuilds the
                            // adapter.
                            if (this.activity.videoAdapter == null || this.activity.startOffset == 0) {
                                this.activity.videoAdapter = new VideoGridAdapter(this.activity.activity, this.activity.videoList, this.activity.itemActionListener, this.activity);
                                this.activity.listView.setAdapter(this.activity.videoAdapter);
                            } else {
                                this.activity.videoAdapter.notifyDataSetChanged();
                            }
                        } else if (9999 == pagedItemModel.status) {
                            AppUtils.startActivity(this.activity.activity, LoginActivity.class, null);
                        } else {
                            // Any non-zero status other than 9999 shows the data-error state, even
                            // when earlier pages are still listed.
                            this.activity.showLoadState(BaseActivity.LoadState.load_data_err);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        // refreshList is reached even when the cast fails or msg.what is not 1, so it runs once
        // per message.
        this.activity.refreshList();
    }
}
