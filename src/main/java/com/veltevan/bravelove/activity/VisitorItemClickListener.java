/*
 * Opens a visitor's profile in MyActivity when a row is tapped. The Bundle sets "myself" to false
 * and passes the visitor's profile id as "fuin".
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.veltevan.bravelove.util.AppUtils;

class VisitorItemClickListener implements AdapterView.OnItemClickListener {
    final VisitorActivity activity;

    VisitorItemClickListener(VisitorActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("myself", false);
        // Row position i maps to list index i - 1, so position 1 opens the first visitor. Position
        // 0 would index -1 and throw.
        bundle.putInt("fuin", this.activity.visitorList.get(i - 1).profile.id);
        AppUtils.startActivity(this.activity.activity, MyActivity.class, bundle);
    }
}
