/*
 * Fills SexyPointsActivity's aboutEdit with the clicked tag's text, replacing whatever was typed,
 * then moves the cursor to the end.
 */
package com.veltevan.bravelove.activity;

import android.view.View;
import android.widget.TextView;

import com.veltevan.bravelove.util.AppUtils;

/**
 * 选择标签
 */
class SexyPointsTagClickListener implements View.OnClickListener {
    final SexyPointsActivity activity;

    SexyPointsTagClickListener(SexyPointsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the listener to be attached only to TextViews; any other view throws
        // ClassCastException here.
        TextView tagView = (TextView) view;
        activity.aboutEdit.setText(tagView.getText().toString());
        AppUtils.moveCursorToEnd(activity.aboutEdit);
    }
}
