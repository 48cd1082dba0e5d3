/*
 * Handles taps on photos in an AlbumActivity grid. Each tapped view's tag gives the photo index.
 * The listener either opens ScanPicActivity with the whole album, or, for a locked photo in album
 * types 3 and 4, records the index and a pending action on the activity and shows a payment
 * dialog. All state lives on the shared AlbumActivity, which is also the dialog's listener, so the
 * dialog callback finds the user's choice in selectedIndex and pendingAction.
 */
package com.veltevan.bravelove.activity;

import android.os.Bundle;
import android.view.View;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.MyPhotoModel;
import com.veltevan.bravelove.app.db.model.detail.PhotoModel;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;

import java.util.ArrayList;

class AlbumPhotoClickListener implements View.OnClickListener {

    final AlbumActivity album;

    AlbumPhotoClickListener(AlbumActivity album) {
        this.album = album;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer; unboxing a null tag throws a NullPointerException.
        int index = (Integer) v.getTag();
        // 非私密相册，直接查看照片
        if (album.albumType != 3
                && album.albumType != 4) {
            Bundle b = new Bundle();
            // Every photo in the album is copied, not just the tapped one, so the viewer can page
            // through all of them starting at position index.
            ArrayList<PhotoModel> tempList = new ArrayList<PhotoModel>();
            for (MyPhotoModel picture : album.photos) {
                tempList.add(new PhotoModel(picture.imageUrl,
                        picture.thumbUrl));
            }
            b.putParcelableArrayList("photos", tempList);
            b.putInt("position", index);
            AppUtils.openActivity(album.activity,
                    ScanPicActivity.class, b);
        } else { // 私密相册
            // 照片已解锁或用户有查看权限时直接查看，否则需付费
            if (album.photos.get(index).unlocked == 1
                    || album.currentUser.vip == 1
                    || album.currentUser.gender == 2) {
                Bundle b = new Bundle();
                ArrayList<PhotoModel> tempList = new ArrayList<PhotoModel>();
                for (MyPhotoModel picture : album.photos) {
                    tempList.add(new PhotoModel(
                            picture.imageUrl,
                            picture.thumbUrl));
                }
                b.putParcelableArrayList("photos", tempList);
                b.putInt("position", index);
                AppUtils.openActivity(album.activity,
                        ScanPicActivity.class, b);
            } else {
                // Stored before the dialog opens so the activity, acting as the dialog's listener,
                // knows which photo and which action the payment is for.
                album.selectedIndex = index;
                album.pendingAction = 6102;
                album.payDialog = new ActionDialog(album.activity,
                        R.style.MyNoAnimDialog,
                        ActionDialog.TYPE_PAY_MEDIA, album);
                album.payDialog.mainText = "查看需赠她1朵玫瑰（1金币），VIP用户可免费查看";
                album.payDialog.show();
            }
        }
    }

}
