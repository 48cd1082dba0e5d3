/*
 * A ViewPager that adds no behavior; the AttributeSet constructor lets layouts inflate it by its
 * own class name.
 */
package com.veltevan.bravelove.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class PagerView extends ViewPager {
    public PagerView(Context context) {
        super(context);
    }

    public PagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
