/*
 * Removes one chosen photo path from the album screen's selection when its delete control is
 * clicked, then notifies the shared adapter so the list redraws without that photo.
 */
package com.veltevan.bravelove.activity;

import android.view.View;

/**
 * Handler of the delete click for the selected photos
 */
class AlbumDeleteClickListener implements View.OnClickListener {
    final ChooseAlbumActivity activity;

    private final String path;

    AlbumDeleteClickListener(ChooseAlbumActivity activity, String path) {
        this.activity = activity;

        this.path = path;
    }

    @Override
    public void onClick(View v) {
        activity.removeSelectedPath(path);
        activity.adapter.notifyDataSetChanged();
    }
}
