/*
 * Keeps the chat screen's page indicator in step with the pager: each newly selected page index is
 * passed to pageControl, while scroll events are ignored.
 */
package com.veltevan.bravelove.activity;

import android.support.v4.view.ViewPager;

/**
 * Page change listener that updates the page indicator
 */
class ChatPageChangeListener implements ViewPager.OnPageChangeListener {
    final ChatActivity activity;

    ChatPageChangeListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int arg0) {
        activity.pageControl.setCurrentPage(arg0);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
