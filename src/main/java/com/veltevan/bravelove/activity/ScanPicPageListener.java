/*
 * Tracks the selected page of ScanPicActivity's pager, keeps the counter text current, and
 * requests the next batch once the last loaded photo is reached.
 */
package com.veltevan.bravelove.activity;

import android.support.v4.view.ViewPager;

/**
 * 显示大图时翻页监听
 */
class ScanPicPageListener implements ViewPager.OnPageChangeListener {
    final ScanPicActivity activity;

    ScanPicPageListener(ScanPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.position = position;

        // The counter is 1-based: position 0 with totalCount 25 reads "1/25".
        activity.numText.setText(new StringBuilder()
                .append(activity.position + 1)
                .append("/").append(activity.totalCount).toString());

        // 加载更多
        if (position >= activity.photos.size() - 1 && activity.photos.size() < activity.totalCount
                && activity.fromHome) {
            // With 10 photos loaded and totalCount 25, selecting position 9 passes every check, so
            // start goes from 0 to 1 and 10 more are requested. ScanPicHandler then appends them
            // because start is no longer 0. Nothing loads unless fromHome is set.
            activity.start += 1;
            activity.showDialog();
            activity.loadPhotos(activity.start, 10, activity.userId);
        }
    }

}
