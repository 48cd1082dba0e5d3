/*
 * A pull-to-refresh header whose content container starts at zero height and is resized by its
 * owner through setVisiableHeight. setState moves between normal, ready and loading. The arrow
 * flips up on entering ready and flips back down when going from ready to normal. Loading swaps
 * the arrow for a progress bar and hides the hint. The two rotate animations are built once in
 * initView and reused on every state change.
 */
package com.veltevan.bravelove.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltevan.bravelove.R;

public class XListViewHeader extends LinearLayout {

    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_LOADING = 2;

    private LinearLayout headerContainer;
    private ImageView arrowImage;
    private ProgressBar progressBar;
    private TextView hintText;
    /**
     * The last state applied; setState compares the new state with it to choose the arrow
     * animation.
     */
    private int state = STATE_NORMAL;

    private Animation flipUpAnimation;
    private Animation flipDownAnimation;

    /**
     * Length of each arrow flip in milliseconds.
     */
    private final int animationDuration = 180;

    public XListViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public XListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // 初始情况，设置下拉刷新view高度为0
        LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
        headerContainer = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.xlistview_header, null);
        addView(headerContainer, lp);
        // Aligns the container to the bottom of this layout whenever this layout is taller than
        // it.
        setGravity(Gravity.BOTTOM);
        //init the headerView subviews
        arrowImage = (ImageView) findViewById(R.id.xlistview_header_arrow);
        // These lookups run on this layout after addView, so they find views inside the inflated
        // container.
        hintText = (TextView) findViewById(R.id.xlistview_header_hint_textview);
        progressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);

        // Rotates about the image centre to -180 degrees; fillAfter holds the final angle, so the
        // arrow stays flipped after the animation ends.
        flipUpAnimation = new RotateAnimation(0, -180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        flipUpAnimation.setDuration(animationDuration);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(-180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        flipDownAnimation.setDuration(animationDuration);
        flipDownAnimation.setFillAfter(true);
    }

    public void setState(int state) {
        // Repeating the current state does nothing, so repeated calls with the same value never
        // restart an animation.
        if (state == this.state) return;

        // clearAnimation also drops the rotation held by fillAfter before the arrow is hidden.
        if (state == STATE_LOADING) {
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        switch (state) {
            case STATE_NORMAL:
                // From ready the arrow animates back down; from loading its animation is cleared,
                // so it simply shows upright.
                if (this.state == STATE_READY) {
                    arrowImage.startAnimation(flipDownAnimation);
                }
                if (this.state == STATE_LOADING) {
                    arrowImage.clearAnimation();
                }
                hintText.setVisibility(View.VISIBLE);
                hintText.setText(R.string.xlistview_header_hint_normal);
                break;
            case STATE_READY:
                if (this.state != STATE_READY) {
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipUpAnimation);
                    hintText.setVisibility(View.VISIBLE);
                    hintText.setText(R.string.xlistview_header_hint_ready);
                }
                break;
            case STATE_LOADING:
                // The loading text is set but the hint is hidden, so only the progress bar shows.
                hintText.setText(R.string.xlistview_header_hint_loading);
                hintText.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        this.state = state;
    }

    public void setVisiableHeight(int height) {
        // Negative heights clamp to 0, e.g. -15 becomes 0.
        if (height < 0)
            height = 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContainer
                .getLayoutParams();
        lp.height = height;
        headerContainer.setLayoutParams(lp);
    }

    public int getVisiableHeight() {
        // getHeight reflects the last layout pass, so right after setVisiableHeight it still
        // returns the old height until the view is laid out again.
        return headerContainer.getHeight();
    }

}
