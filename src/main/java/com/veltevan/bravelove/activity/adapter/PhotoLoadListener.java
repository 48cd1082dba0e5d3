/*
 * Records each loaded photo's bitmap in the owning PhotoPagerAdapter's shared loadedImages list,
 * one single-entry map per image id. Only load completion does any work, and an id already present
 * is skipped.
 */
package com.veltevan.bravelove.activity.adapter;

import android.graphics.Bitmap;
import android.view.View;

import java.util.HashMap;

class PhotoLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    PhotoLoadListener(PhotoPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadingStarted(String imgId, View v) {
    }

    @Override
    public void onLoadingFailed(String imgId, View v, com.nostra13.universalimageloader.core.assist.FailReason reason) {
    }

    @Override
    public void onLoadingComplete(String imgId, View v, Bitmap bitmap) {
        // keep one bitmap per image id
        boolean value = false;
        // Scans every map rather than stopping at the first match, so the cost grows with the
        // number of loaded images.
        for (HashMap<String, Bitmap> item : owner.loadedImages) {
            if (item.containsKey(imgId)) {
                value = true;
            }
        }
        if (!value) {
            HashMap<String, Bitmap> map = new HashMap<String, Bitmap>();
            map.put(imgId, bitmap);
            owner.loadedImages.add(map);
        }
    }

    @Override
    public void onLoadingCancelled(String imgId, View v) {
    }

    final PhotoPagerAdapter owner;
}
