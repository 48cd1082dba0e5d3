/*
 * A ListView whose first header is an image scaled to screen width; the image stretches as the
 * user drags down and springs back on release. Touch moves update pullOffset and the image matrix,
 * and on release ZoomAnimationHandler reads those shared fields to animate the rebound. A title
 * layout inflated in setAdapter is not added as a child, so this class measures, lays out and
 * draws it on top of the rows itself. collapseHeader and updateTitle need setAdapter to have run
 * and a listener set through bindAdapter.
 */
package com.veltevan.bravelove.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.ResourceIds.StyleableRes;
import com.veltevan.bravelove.activity.adapter.FooterAdapter;
import com.veltevan.bravelove.activity.adapter.FooterPagerAdapter;
import com.veltevan.bravelove.app.listener.LoadingListener;

import java.util.ArrayList;

public class ZoomHeaderListView extends ListView {

    private Bitmap image;
    private Context context;
    private AttributeSet attrs;
    private int imageResId, screenWidth;
    /**
     * True while the rebound handler runs; a new press during that time gets plain list handling.
     */
    boolean zooming = false;
    View.OnTouchListener touchListener;
    /**
     * The image size after scaling to screen width, which is the unstretched size the rebound
     * returns to.
     */
    float imageHeight, imageWidth;
    /**
     * Until a header image is added, touches get plain ListView handling and replacing the image
     * skips the removal step.
     */
    private boolean headerAdded = false;
    /**
     * The downward drag distance in pixels from the last move; the rebound handler shrinks it to
     * zero.
     */
    float pullOffset = 0;
    /**
     * currentMatrix is the one applied. startMatrix is the image matrix at press time, which each
     * frame scales from. originalMatrix is the fit-to-width matrix that the rebound restores.
     */
    Matrix currentMatrix = new Matrix(),
            startMatrix = new Matrix(),
            originalMatrix = new Matrix();
    ImageView headerImage;
    private ImageView playButton;
    View headerView;
    Handler zoomHandler;
    /**
     * IDLE means no zoom gesture; defaultState marks a press that began with the header image on
     * screen.
     */
    private int touchState = IDLE;
    private final static int IDLE = 0;
    private final int defaultState = 1;
    private PointF touchStart = new PointF();
    private GestureDetector gestureDetector;

    private View titleView;
    private View titleLayout;
    private FooterAdapter adapter;

    private android.widget.RadioGroup radioGroup;
    private RadioButton firstButton;
    LoadingListener headerListener;

    public ZoomHeaderListView(Context context) {
        super(context);
        this.context = context;
        zoomHandler = new ZoomAnimationHandler(this);
        initFromAttributes();
    }

    public ZoomHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        zoomHandler = new ZoomAnimationHandler(this);
        initFromAttributes();
        // Only this constructor creates the gesture detector and removes the fading edge.
        gestureDetector = new GestureDetector(new VerticalScrollListener());   //注册手势
        setFadingEdgeLength(0);
    }

    public ZoomHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.attrs = attrs;
        zoomHandler = new ZoomAnimationHandler(this);
        initFromAttributes();
    }

    @Override
    public  boolean onInterceptTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.onInterceptTouchEvent(ev);
    }


    /**
     * The title layout is not a child, so the list's own pass skips it; it is measured here with
     * the list's own specs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (titleLayout != null)
            measureChild(titleLayout, widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Each layout pass pins the title back at the top-left, which undoes any offset set by
     * collapseHeader.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (titleLayout != null)
            titleLayout.layout(0, 0, titleLayout.getMeasuredWidth(), titleLayout.getMeasuredHeight());
    }

    /**
     * Drawn after the children, so the title sits above the rows.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (titleLayout != null)
            drawChild(canvas, titleLayout, getDrawingTime());
    }

    /**
     * The adapter must be a FooterAdapter or the cast throws, and each call inflates a fresh title
     * layout. Passing this list as the parent without attaching gives the title its XML layout
     * params.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        titleLayout = LayoutInflater.from(getContext()).inflate(R.layout.title, this, false);

        titleView = titleLayout.findViewById(R.id.title_view);
        radioGroup = (android.widget.RadioGroup) titleLayout.findViewById(R.id.radioGroup);
        firstButton = (RadioButton) titleLayout.findViewById(R.id.btn1);

        this.adapter = (FooterAdapter) adapter;
    }


    /**
     * Sets the listener after setAdapter; collapseHeader and updateTitle call this listener, so
     * they need this path rather than setAdapter alone.
     */
    public void bindAdapter(ListAdapter adapter,
                            LoadingListener headerListener) {
        setAdapter(adapter);
        this.headerListener = headerListener;
    }

    /**
     * Notifies true, hides the title text, and slides the title up when the bottom of the first
     * visible row is above the title's height.
     */
    public void collapseHeader() {
        headerListener.onResult(true);
        titleView.setVisibility(View.INVISIBLE);
        View view = getChildAt(0);
        if (view != null) {
            int top = view.getBottom();
            int height = titleLayout.getMeasuredHeight();
            int y = 0;
            // e.g. a row bottom of 30 and a title height of 100 give y = -70, so the title spans
            // -70 to 30; at a bottom of 100 or more it stays at 0.
            if (top < height) {
                y = top - height;
            }
            titleLayout.layout(0, y, titleLayout.getMeasuredWidth(),
                    titleLayout.getMeasuredHeight() + y);
        }
    }

    /**
     * Only whether the string is null matters: non-null shows the title text, while null notifies
     * false and hides it; either way the title returns to the top.
     */
    public void updateTitle(String string) {
        if (string != null) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            headerListener.onResult(false);
            titleView.setVisibility(View.INVISIBLE);
        }
        titleLayout.layout(0, 0, titleLayout.getMeasuredWidth(),
                titleLayout.getMeasuredHeight());
    }

    @Override
    public void addHeaderView(View view) {
        super.addHeaderView(view);
    }

    /**
     * The resource must decode to a bitmap, since inflateHeaderImage reads its width; any existing
     * header is removed before the new one is added.
     */
    public void setImageId(int imageResId) {
        this.imageResId = imageResId;
        image = BitmapFactory.decodeResource(getResources(), this.imageResId);
        if (headerAdded) removeHeaderView(headerView);
        inflateHeaderImage();
    }

    /**
     * The bitmap must be non-null for the same reason; the old header is removed before a new one
     * is added.
     */
    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        if (headerAdded) removeHeaderView(headerView);
        inflateHeaderImage();
    }

    /**
     * Reads the display width and the image id at ImgListView styleable index 0; the header is
     * built here only when that id is non-zero.
     */
    private void initFromAttributes() {
        /*
         * Get screen size to calculate the scaling ratio of the picture
		 */
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                StyleableRes.ImgListView);
        imageResId = attributes.getResourceId(0, 0);
        attributes.recycle();
        if (image == null && imageResId != 0) {
            image = BitmapFactory.decodeResource(getResources(), imageResId);
            inflateHeaderImage();
        }
    }

    /**
     * Builds the header row and fits the image to screen width; e.g. a 1080 screen and a 540 x 360
     * bitmap give scale 2, imageWidth 1080 and imageHeight 720.
     */
    private void inflateHeaderImage() {
        headerView = LayoutInflater.from(context).inflate(R.layout.top_img, null);
        playButton = (ImageView) headerView.findViewById(R.id.play_img);
        headerImage = (ImageView) headerView.findViewById(R.id.imageView);

        float scale = (float) screenWidth / image.getWidth();

        currentMatrix.setScale(scale, scale, 0, 0);
        headerImage.setImageMatrix(currentMatrix); // apply the scale to headerImage

        // A snapshot of the fit-to-width matrix, which the rebound handler restores.
        originalMatrix.set(currentMatrix);
        imageHeight = image.getHeight() * scale;
        imageWidth = image.getWidth() * scale;
        AbsListView.LayoutParams headerViewParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) imageHeight);
        headerView.setLayoutParams(headerViewParams);

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams((int) imageWidth, (int) imageHeight);
        headerImage.setLayoutParams(rl);

        addHeaderView(headerView);
        headerAdded = true;
    }


    /**
     * Builds a two-page ViewPager with the profile and invite pages and adds it with
     * addHeaderView, so it sits among the headers above the rows.
     */
    private void addFooterPager() {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View myFootView = layoutInflater.inflate(R.layout.layout_my_foot_view, null);
        ViewPager footerViewPager = (ViewPager) myFootView.findViewById(R.id.pager);
        ArrayList<View> pagerList = new ArrayList<>();
        View footerPagerProfile = layoutInflater.inflate(R.layout.fragment_my_foot_view_profile, null);
        View footerPagerInvite = layoutInflater.inflate(R.layout.fragment_my_foot_view_invite, null);

        pagerList.add(footerPagerProfile);
        pagerList.add(footerPagerInvite);
        PagerAdapter adapter = new FooterPagerAdapter(context, pagerList);
        footerViewPager.setAdapter(adapter);

        addHeaderView(myFootView);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!headerAdded) return super.onTouchEvent(event);
        boolean result;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Returning here leaves touchState idle, so moves during a rebound never stretch
                // the image.
                if (zooming) return super.onTouchEvent(event);
                int[] location = new int[2];
                headerImage.getLocationInWindow(location);// get current image location
                // Arms the zoom only when the image's top is at or below the window's top edge.
                if (location[1] >= 0) {
                    touchState = defaultState;
                    startMatrix.set(headerImage.getImageMatrix());// record the start matrix
                    touchStart.set(event.getX(), event.getY());// record first press point
                }
                break;
            // Every release posts the rebound; if nothing was pulled, pullOffset is 0 and the
            // handler just restores the original size.
            case MotionEvent.ACTION_UP:
                zoomHandler.sendEmptyMessage(0);// start picture rebound animation
                // falls through to reset the touch state
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any pointer, as well as the release above, disarms the zoom.
                touchState = IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == defaultState) {
                    float x = event.getX() - touchStart.x;
                    float y = event.getY() - touchStart.y;
                    // Stretching stops once the drag passes imageHeight, which caps the scale at
                    // 1.5; further moves keep the last frame.
                    if (imageHeight + y / 2 > 1.5 * imageHeight)
                        break;
                    currentMatrix.set(startMatrix);
                    // e.g. imageHeight 720 and y 360 give (180 + 720) / 720 = 1.25.
                    float scale = (y / 2 + imageHeight) / imageHeight;
                    // Upward drags leave the image and pullOffset unchanged.
                    if (y > 0) {
                        pullOffset = y;
                        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams((int) (imageWidth * scale), (int) (imageHeight * scale));
                        headerImage.setLayoutParams(rl);

                        currentMatrix.postScale(scale, scale, imageWidth / 2, 0);
                        headerImage.setImageMatrix(currentMatrix);

                        AbsListView.LayoutParams headerViewParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (imageHeight * scale));
                        headerView.setLayoutParams(headerViewParams);
                    }
                }
                break;
        }
        result = super.onTouchEvent(event);
        return result;
    }

    //如果上下滚动，则去调由滚动监听类来处理
    class VerticalScrollListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Treats a scroll as handled when its vertical distance is at least its horizontal
         * distance; e.g. distanceY 10 with distanceX 4 returns true, and ties count as vertical.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                return true;
            }
            return false;
        }
    }
}
