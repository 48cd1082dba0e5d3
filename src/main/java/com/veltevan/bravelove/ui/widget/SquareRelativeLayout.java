package com.veltevan.bravelove.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.veltevan.bravelove.util.AppUtils;

public class SquareRelativeLayout extends RelativeLayout{

    /** Side of the square, set by the XML inflation constructor; 0 leaves sizing to the parent. */
    private int side;

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the XML inflation constructor sizes the layout as a square of screen width by
        // screen width. The other constructors leave sizing to the parent. The inflater replaces
        // these params with the XML ones, so onMeasure keeps the square.
        side = AppUtils.getScreenWidth(context);
        setLayoutParams(new LayoutParams(
                side,
                side));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (side > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY);
            heightMeasureSpec = widthMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
