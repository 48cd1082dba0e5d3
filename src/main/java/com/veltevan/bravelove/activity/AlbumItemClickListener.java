/*
 * Opens the preview screen for a tapped item on the album screen, passing the image path found at
 * the tapped position in the activity's imagePaths list.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.veltevan.bravelove.util.AppUtils;

/**
 * The click listen for the selected photos
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseAlbumActivity activity;

    AlbumItemClickListener(ChooseAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The position indexes imagePaths directly, so the adapter's item order must match
        // imagePaths one for one; a position past its end throws.
        bundle.putString("path", activity.imagePaths.get(position));
        AppUtils.startActivity(activity.activity, PreviewActivity.class, bundle);
    }
}
