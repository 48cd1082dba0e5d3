/*
 * Copies the height of the list's header content into headerHeight after a global layout, once
 * that height is known, then removes itself from the list's tree observer.
 */
package com.veltevan.bravelove.ui.widget;

import android.view.ViewTreeObserver;

class FooterHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XListView list;

    FooterHeightListener(XListView list) {
        this.list = list;
    }

    @Override
    public void onGlobalLayout() {
        list.headerHeight = list.headerContent.getHeight();
        list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
