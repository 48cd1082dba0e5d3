/*
 * Handles the two buttons of the video list's confirm dialog. Cancel only closes the dialog.
 * Confirm closes it and opens ShopActivity with a Bundle whose "child" flag is false.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.util.AppUtils;

class VideoListDialogListener implements View.OnClickListener {
    final VideoListActivity activity;

    VideoListDialogListener(VideoListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Any other view id is ignored, and the dialog stays open.
        switch (view.getId()) {
            case R.id.cancel_btn:
                this.activity.confirmDialog.dismiss();
                return;
            case R.id.sure_btn:
                // The dialog is dismissed before the next screen starts, so it is not left on top
                // when the user comes back.
                this.activity.confirmDialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("child", false);
                AppUtils.startActivity(this.activity.activity, ShopActivity.class, bundle);
                return;
            default:
                return;
        }
    }
}
