/*
 * Click handler for SetVideoActivity. Tapping left_view opens MainActivity and then closes this
 * screen, so leaving goes forward to the main screen rather than back. Other view ids are ignored.
 */
package com.veltevan.bravelove.activity;

import android.view.View;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.util.AppUtils;

/**
 * 单击事件
 */
class SetVideoClickListener implements View.OnClickListener {
    final SetVideoActivity activity;

    SetVideoClickListener(SetVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_view:
                AppUtils.startActivity(activity.activity, MainActivity.class, null);
                activity.finish();
                break;

        }
    }

}
