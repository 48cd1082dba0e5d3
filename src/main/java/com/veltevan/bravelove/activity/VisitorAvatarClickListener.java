/*
 * Opens InfoActivity, with "from_person" set to true, when a visitor avatar is tapped. The view's
 * tag is read as an Integer, but its value is not passed on, so every avatar opens the same screen
 * arguments.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;

import com.veltevan.bravelove.util.AppUtils;

class VisitorAvatarClickListener implements View.OnClickListener {
    final VisitorActivity activity;

    VisitorAvatarClickListener(VisitorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ((Integer) view.getTag()).intValue();
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_person", true);
        AppUtils.startActivity(this.activity.activity, InfoActivity.class, bundle);
    }
}
