/*
 * Merges a page of photos from the server into ScanPicActivity's photo list and refreshes its
 * adapter. It pairs with ScanPicPageListener, which advances activity.start and requests the next
 * page. Here start decides whether the list is replaced or extended. Status 9999 opens
 * LoginActivity, and other failures are silently ignored.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.PagedPhotoModel;
import com.veltevan.bravelove.app.db.model.detail.MyPhotoModel;
import com.veltevan.bravelove.app.db.model.detail.PhotoModel;
import com.veltevan.bravelove.util.AppUtils;

/**
 * 载入图片时Handler
 */
class ScanPicHandler extends Handler {
    final ScanPicActivity activity;

    ScanPicHandler(ScanPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.dismissDialog();
        switch (msg.what) {
            case 1:
                if (msg.obj != null) {
                    try {
                        PagedPhotoModel data = (PagedPhotoModel) msg.obj;
                        if (data.status == 0) {
                            // start 0 marks the first page, so old entries are dropped. For any
                            // later page, such as start 1 after the pager reached the end, results
                            // are appended after the existing photos.
                            if (activity.start == 0) {
                                activity.photos.clear();
                            }
                            // Each server photo becomes a PhotoModel that holds only its full
                            // image URL and its thumbnail URL.
                            for (MyPhotoModel photo : data.photos) {
                                activity.photos.add(new PhotoModel(photo.imageUrl, photo.thumbUrl));
                            }
                            // The adapter has to be notified after the list changes, or the pager
                            // will not show the added pages.
                            activity.adapter.notifyDataSetChanged();
                        } else if (9999 == data.status) {
                            AppUtils.startActivity(activity.activity, LoginActivity.class, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
}
