package com.veltevan.bravelove.activity.adapter;

import android.graphics.Bitmap;
import android.view.View;

import java.util.HashMap;

/**
 * Records each loaded bitmap in the owner's loadedImages.
 */
class PhotoLoadListener implements com.b.a.b.f.a_2 {

    PhotoLoadListener(PhotoPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void a(String imgId, View v) {
    }

    @Override
    public void a(String imgId, View v, com.b.a.b.a.b reason) {
    }

    @Override
    public void a(String imgId, View v, Bitmap bitmap) {
        // keep one bitmap per image id
        boolean value = false;
        // Scans every entry without stopping early; the first bitmap for an id is kept and later
        // loads of the same id are dropped.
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
    public void b(String imgId, View v) {
    }

    final PhotoPagerAdapter owner;
}
