/*
 * Runs the rebound of the stretched header image for ZoomHeaderListView by reading and writing
 * that list's package-private fields. Each message 0 rescales the image, its matrix and the header
 * row from pullOffset, shrinks the offset, and reposts itself after 20 ms. Once the offset is no
 * longer positive, it restores the original size and matrix and clears zooming.
 */
package com.veltevan.bravelove.ui.widget;

import android.os.Handler;
import android.os.Message;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

class ZoomAnimationHandler extends Handler {

    final ZoomHeaderListView zoomList;

    ZoomAnimationHandler(ZoomHeaderListView zoomHeaderListView) {
        this.zoomList = zoomHeaderListView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The scale grows by half the offset relative to the image height; e.g.
                // imageHeight 400 and pullOffset 200 give (100 + 400) / 400 = 1.25.
                float scale = (zoomList.pullOffset / 2 + zoomList.imageHeight) / zoomList.imageHeight;
                if (zoomList.pullOffset > 0) {
                    zoomList.zooming = true;
                    zoomList.currentMatrix.set(zoomList.startMatrix);
                    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams((int) (zoomList.imageWidth * scale), (int) (zoomList.imageHeight * scale));
                    zoomList.headerImage.setLayoutParams(rl);

                    // The pivot is the horizontal centre of the top edge, so the image widens
                    // evenly and grows downward.
                    zoomList.currentMatrix.postScale(scale, scale, zoomList.imageWidth / 2, 0);
                    zoomList.headerImage.setImageMatrix(zoomList.currentMatrix);

                    // Subtracting 1 after halving makes the offset turn negative in a few steps:
                    // 200 gives 99, 48.5, 23.25, 10.625, 4.3125, 1.15625, then about -0.42, so
                    // seven scaled frames come before the reset.
                    zoomList.pullOffset = zoomList.pullOffset / 2 - 1;

                    AbsListView.LayoutParams headerViewParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,(int) (zoomList.imageHeight * scale));
                    zoomList.headerView.setLayoutParams(headerViewParams);
                    zoomList.zoomHandler.sendEmptyMessageDelayed(0, 20);
                } else {
                    zoomList.pullOffset = 0;
                    RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams((int) zoomList.imageWidth, (int) zoomList.imageHeight);
                    zoomList.headerImage.setLayoutParams(rl);

                    zoomList.currentMatrix.set(zoomList.originalMatrix);
                    zoomList.headerImage.setImageMatrix(zoomList.currentMatrix);

                    AbsListView.LayoutParams headerViewParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) zoomList.imageHeight);
                    zoomList.headerView.setLayoutParams(headerViewParams);
                    zoomList.zooming = false;
                }
                break;
        }
        super.handleMessage(msg);
    }
}
