/*
 * Applies a successful delete reply to the video list screen. The entry at the activity's
 * selectedIndex is removed, and the adapter is told the data changed. If that leaves the list
 * empty, the screen shows the no-data state and pull-to-refresh is turned off. The dialog is
 * dismissed for every message code.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.util.AppUtils;

class VideoListDeleteHandler extends Handler {
    final VideoListActivity activity;

    VideoListDeleteHandler(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        this.activity.dismissDialog();
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    try {
                        BaseModel baseModel = (BaseModel) msg.obj;
                        if (baseModel.status == 0) {
                            // Removal uses selectedIndex as it is when the reply arrives, not when
                            // the delete was sent. If another item is selected in between, the
                            // wrong row goes; an out-of-range index throws and is logged below.
                            this.activity.videoList.remove(this.activity.selectedIndex);
                            // notifyDataSetChanged runs before the empty check, so the adapter
                            // redraws the shorter list even when the screen then switches to
                            // no-data.
                            this.activity.videoAdapter.notifyDataSetChanged();
                            if (AppUtils.isListEmpty(this.activity.videoList)) {
                                this.activity.showLoadState(BaseActivity.LoadState.load_no_data);
                                this.activity.listView.setPullRefreshEnable(false);
                                return;
                            }
                            // Refresh is enabled again when items remain. For example, deleting
                            // the second of two videos leaves one, so refresh stays on.
                            this.activity.listView.setPullRefreshEnable(true);
                            return;
                        } else if (9999 == baseModel.status) {
                            AppUtils.startActivity(this.activity.activity, LoginActivity.class, null);
                            return;
                        } else {
                            // On failure nothing is removed, and the toast shows errorMessage
                            // without a null check.
                            AppUtils.showToast(this.activity.activity, baseModel.errorMessage);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
