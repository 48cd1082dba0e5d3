/*
 * Forwards any click on the view it is set on to the list's startLoadMore.
 */
package com.veltevan.bravelove.ui.widget;

import android.view.View;

class FooterClickListener implements View.OnClickListener {

    final XListView list;

    FooterClickListener(XListView list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        list.startLoadMore();
    }
}
