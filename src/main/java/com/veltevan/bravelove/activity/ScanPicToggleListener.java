/*
 * Shows or hides ScanPicActivity's back button and page counter together each time the bars-toggle
 * callback fires, with slide animations.
 */
package com.veltevan.bravelove.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.listener.OnBarsToggleListener;

/**
 * 显示大图时点击监听
 */
class ScanPicToggleListener implements OnBarsToggleListener {
    final ScanPicActivity activity;

    ScanPicToggleListener(ScanPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // Only backImage is checked, but both views are always given the same visibility, so
        // numText follows it.
        if (activity.backImage.getVisibility() == View.VISIBLE) { // 当前返回标志是可见的
            activity.backImage.setVisibility(View.GONE);
            activity.numText.setVisibility(View.GONE);
            // When hiding, the back button slides toward the top and the counter toward the
            // bottom; the push-in animations mirror this when showing.
            activity.backImage.setAnimation(AnimationUtils.loadAnimation(activity.activity, R.anim.push_top_out));
            activity.numText.setAnimation(AnimationUtils.loadAnimation(activity.activity, R.anim.push_bottom_out));
        } else {
            activity.backImage.setVisibility(View.VISIBLE);
            activity.numText.setVisibility(View.VISIBLE);
            activity.backImage.setAnimation(AnimationUtils.loadAnimation(activity.activity, R.anim.push_top_in));
            activity.numText.setAnimation(AnimationUtils.loadAnimation(activity.activity, R.anim.push_bottom_in));
        }
    }
}
