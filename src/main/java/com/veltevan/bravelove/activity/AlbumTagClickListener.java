/*
 * Opens the preview screen for a selected photo whose path is stored as the clicked view's tag.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;

import com.veltevan.bravelove.util.AppUtils;

/**
 * The preview listen for the selected photos
 */
class AlbumTagClickListener implements View.OnClickListener {
    final ChooseAlbumActivity activity;

    AlbumTagClickListener(ChooseAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a String path; any other tag type throws ClassCastException here, and a
        // null tag passes null as the path.
        String tag = (String) v.getTag();
        Bundle bundle = new Bundle();
        bundle.putString("path", tag);
        AppUtils.startActivity(activity.activity, PreviewActivity.class, bundle);
    }
}
