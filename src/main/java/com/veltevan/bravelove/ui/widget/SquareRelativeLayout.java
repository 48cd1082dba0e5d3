package com.veltevan.bravelove.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.veltevan.bravelove.util.AppUtils;

public class SquareRelativeLayout extends RelativeLayout{

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML inflation constructor sizes the layout as a square of screen width by
        // screen width. The other constructors leave sizing to the parent.
        setLayoutParams(new LayoutParams(
                AppUtils.getScreenWidth(context),
                AppUtils.getScreenWidth(context)));
    }
}
