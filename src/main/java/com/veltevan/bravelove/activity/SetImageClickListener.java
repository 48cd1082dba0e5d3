/*
 * Click handler for SetImageActivity that closes the screen when left_view is tapped and ignores
 * every other view id.
 */
package com.veltevan.bravelove.activity;

import android.view.View;

import com.veltevan.bravelove.R;

/**
 * 单击事件处理类
 */
class SetImageClickListener implements View.OnClickListener {
    final SetImageActivity activity;

    SetImageClickListener(SetImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                activity.finish();
                break;

        }
    }

}
