/*
 * A list footer that inflates its own layout and exposes a content area, a hint text and a
 * progress bar for the owning list to drive while loading more rows. setState picks one of three
 * displays. showHint and showProgress toggle the same two views with GONE rather than INVISIBLE.
 * collapse and expand switch the content height between zero and wrap content, and the bottom
 * margin is read and set through the same content params.
 */
package com.veltevan.bravelove.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veltevan.bravelove.R;

/**
 * XListViewFooter
 */
public class XListViewFooter extends LinearLayout {

    /**
     * setState compares against the literals 1 and 2, so these values must stay in step with it;
     * any other state shows the normal hint.
     */
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_LOADING = 2;

    private Context context;
    private View contentView;//Load more container
    private View progressView;//Load progress bar
    private TextView hintText;

    public XListViewFooter(Context context) {
        super(context);
        initView(context);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setState(int state) {
        // INVISIBLE keeps each view's space, so changing state leaves the footer's size alone,
        // unlike showHint and showProgress.
        hintText.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.INVISIBLE);
        hintText.setVisibility(View.INVISIBLE);
        if (state == 1) {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(R.string.xlistview_footer_hint_ready);
        } else if (state == 2) {
            progressView.setVisibility(View.VISIBLE);
        } else {
            hintText.setVisibility(View.VISIBLE);
            hintText.setText(R.string.xlistview_footer_hint_normal);
        }
    }

    /**
     * A negative height is ignored and keeps the previous margin; the content view's params must
     * be LinearLayout.LayoutParams, or the cast throws.
     */
    public void setBottomMargin(int height) {
        if (height < 0) return;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)contentView.getLayoutParams();
        lp.bottomMargin = height;
        contentView.setLayoutParams(lp);
    }

    public int getBottomMargin() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)contentView.getLayoutParams();
        return lp.bottomMargin;
    }

    /**
     * normal status
     */
    public void showHint(){
        hintText.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    /**
     * loading status
     */
    public void showProgress(){
        hintText.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Height 0 hides the content while the footer itself stays in the list; expand restores wrap
     * content.
     */
    public void collapse(){
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)contentView.getLayoutParams();
        lp.height = 0;
        contentView.setLayoutParams(lp);
    }

    public void expand() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)contentView.getLayoutParams();
        lp.height = LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(lp);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with a null root drops the layout's own root params, so MATCH_PARENT width and
        // WRAP_CONTENT height are set after addView.
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.xlistview_footer, null);
        addView(moreView);
        moreView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = moreView.findViewById(R.id.xlistview_footer_content);
        progressView = moreView.findViewById(R.id.xlistview_footer_progressbar);
        hintText = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
    }


}
