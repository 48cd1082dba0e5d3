/*
 * Moves the top screen's pager when a radio tab is checked. It is the reverse of
 * TopPageChangeListener, mapping btn1 to page 0 and btn2 to page 1.
 */
package com.veltevan.bravelove.activity;

import android.widget.RadioGroup;

import com.veltevan.bravelove.R;

class TopTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final TopActivity activity;

    TopTabCheckListener(TopActivity activity) {
        this.activity = activity;
    }

    /**
     * Any other checked id leaves the pager where it is.
     */
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.btn1) {
            this.activity.pager.setCurrentItem(0);
        } else if (checkedId == R.id.btn2) {
            this.activity.pager.setCurrentItem(1);
        }
    }
}
