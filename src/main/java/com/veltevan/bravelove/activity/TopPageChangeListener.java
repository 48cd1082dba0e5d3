/*
 * Keeps the top screen's tab buttons in step with its pager: when a page is selected by swiping,
 * the matching tab is clicked. Only pages 0 and 1 are mapped, and the scroll callbacks do nothing.
 */
package com.veltevan.bravelove.activity;

import android.support.v4.view.ViewPager;

class TopPageChangeListener implements ViewPager.OnPageChangeListener {
    final TopActivity activity;

    TopPageChangeListener(TopActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Position 0 clicks firstTab and position 1 clicks secondTab; any other position is ignored,
     * so a third page would leave the tabs unchanged.
     */
    public void onPageSelected(int position) {
        if (position == 0) {
            this.activity.firstTab.performClick();
        } else if (position == 1) {
            this.activity.secondTab.performClick();
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageScrollStateChanged(int state) {
    }
}
