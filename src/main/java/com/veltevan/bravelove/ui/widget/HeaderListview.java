/*
 * A ListView with a stretchable header image and a floating title layer. When a header holding a
 * view with id path_headimage has been added, dragging down from the top stretches that image, and
 * releasing animates it back with a Scroller; a drag past a threshold calls the refresh listener
 * on release. setAdapter inflates a separate title layout that is measured, laid out and drawn by
 * hand over the rows, and layoutTitle and showTitle position and show it. setAdapterWithListener
 * must run before layoutTitle or showTitle, because they use the title view and visibility
 * listener it sets.
 */
package com.veltevan.bravelove.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.FooterAdapter;
import com.veltevan.bravelove.app.listener.LoadingListener;

public class HeaderListview extends ListView {

	/**
	 * Rebuilt on each ACTION_DOWN from the image's edges; it stays null until the first down, so
	 * moves before then do not resize the image.
	 */
	DragOffset dragOffset;
	private Scroller scroller;
	private GestureDetector gestureDetector;
	public boolean headerShown = true;
	View.OnTouchListener touchListener;
	/**
	 * Serves three roles: the extra drag allowed past the header bottom, the Scroller duration in
	 * ms, and the height above which computeScroll re-applies layout params.
	 */
	static final int PULL_DISTANCE = 200;
	float downX, downY;
	/**
	 * True from ACTION_UP until the next qualifying move; computeScroll only resizes through
	 * layout params while it is set.
	 */
	boolean released;
	private View headView;
	private FooterAdapter titleAdapter;
	private int spareOffset;
	private int spareCounter;
	private int spareLimit;
	private View titleLayout;
	private View titleView;
	private boolean pullToRefreshEnabled = true;
	/**
	 * Set during a move once the stretched height crosses the threshold, and consumed by the next
	 * ACTION_UP.
	 */
	private boolean refreshPending;
	/**
	 * Stays true until finishRefresh is called, which blocks further refresh triggers.
	 */
	private boolean refreshing;
	private OnRefreshListener refreshListener;
	View headImageView;
	int startLeft, startBottom;
	int listWidth, headHeight;
	int listHeight;
	int scrollOffset;
	LoadingListener visibilityListener;

	public HeaderListview(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(new ScrollGestureListener());
		setFadingEdgeLength(0);
	}

	/**
	 * Only the start values are read by the scaled methods. Dividing by 2.5 makes the image grow
	 * slower than the finger.
	 */
	public class DragOffset {

		private int startX;
		private int startY;
		private int endX;
		private int endY;

		public DragOffset(int left, int top, int right, int bottom) {
			super();
			this.startX = left;
			this.startY = top;
			this.endX = right;
			this.endY = bottom;
		}

		public int scaledLeft(float rootX) {
			return (int) (startX + rootX / 2.5f);
		}

		/**
		 * For example, startY 300 with a 200 px drag gives 300 + 80 = 380.
		 */
		public int scaledTop(float rootY) {
			return (int) (startY + rootY / 2.5f);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	class ScrollGestureListener extends
			GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			// Claims the scroll only when vertical travel is at least the horizontal travel;
			// distances (3, 5) give true, and (5, 3) give false.
			return (Math.abs(distanceY) >= Math.abs(distanceX));
		}
	}

	/**
	 * 获取头部
	 */
	public View getHeadView() {
		return headView;
	}

	/**
	 * 设置头部
	 * 
	 */
	public void setHeadView(View headView) {
		this.headView = headView;
	}

	public boolean isPullToRefreshEnabled() {
		return pullToRefreshEnabled;
	}

	/**
	 * 设置是否可以下拉刷新
	 * 
	 * @param enablePullTorefresh
	 */
	public void setEnablePullTorefresh(boolean enablePullTorefresh) {
		this.pullToRefreshEnabled = enablePullTorefresh;
	}

	/**
	 * Records the view so touch handling can find the header image; only the most recently added
	 * header is tracked.
	 */
	@Override
	public void addHeaderView(View v) {
		setHeadView(v);
		super.addHeaderView(v);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		int action = ev.getAction();
		// While the return animation runs, or when there is no header, the event goes straight to
		// onTouchEvent and skips normal child dispatch.
		if (!scroller.isFinished()) {
			return super.onTouchEvent(ev);
		}

		if (headView == null) {
			return super.onTouchEvent(ev);
		}
		// Looked up on every event, so the header must contain this id or the geometry calls below
		// fail.
		headImageView = headView.findViewById(R.id.path_headimage);
		// A top of zero or more means the header sits at the list's top edge, which is the only
		// case in which moves stretch it.
		int top = headView.getTop();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			startLeft = headImageView.getLeft();
			startBottom = headImageView.getBottom();
			listWidth = getWidth();
			listHeight = getHeight();
			headHeight = headImageView.getHeight();// 顶部图片高度
			downX = x;
			downY = y;
			// The end bottom is the start bottom plus PULL_DISTANCE.
			dragOffset = new DragOffset(headImageView.getLeft(),
					headImageView.getBottom(), headImageView.getLeft(),
					headImageView.getBottom() + PULL_DISTANCE);
			break;

		case MotionEvent.ACTION_UP:
			released = true;
			// Animates from the current left and bottom back to x 0 and the height recorded on
			// down. For example, bottom 400 with headHeight 300 scrolls dy -100 over 200 ms.
			scroller.startScroll(headImageView.getLeft(),
					headImageView.getBottom(), 0 - headImageView.getLeft(),
					headHeight - headImageView.getBottom(), PULL_DISTANCE);

			// refreshing is set even when pull-to-refresh is disabled, so no later release
			// triggers anything until finishRefresh.
			if (refreshPending && !refreshing) {
				refreshing = true;
				if (pullToRefreshEnabled) {
					// Requires setOnRefreshListener to have been called first.
					triggerRefresh();
				}
				refreshPending = false;
			}
			invalidate();
			break;

		case MotionEvent.ACTION_MOVE:
			if (headView.isShown() && top >= 0) {
				if (dragOffset != null) {
					// For example, startBottom 300 and a 200 px drag give 380, which reaches
					// startBottom + 50 = 350 and so marks a refresh as pending.
					int height = dragOffset.scaledTop(y - downY);
					if ((height >= startBottom + 50)
							&& (height <= headView.getBottom() + PULL_DISTANCE)) {
						refreshPending = true;
					}
					// New RelativeLayout params replace the old ones, so the image's parent must
					// be a RelativeLayout, and any rules in the previous params are dropped.
					RelativeLayout.LayoutParams temp = new RelativeLayout.LayoutParams(
							headImageView.getWidth(), height);
					headImageView.setLayoutParams(temp);
				}
				released = false;
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	public interface OnRefreshListener {
		/**
		 * Method called when a refresh is requested
		 */
		public void onRefresh();
	}

	private void triggerRefresh() {
		refreshListener.onRefresh();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// 滚动到指定位置
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();
			// Each animation frame lays the image out directly from the Scroller's current
			// position; invalidate keeps the frames coming until the Scroller finishes.
			headImageView.layout(0, 0, headImageView.getWidth() + x, y);
			invalidate();
			if (!scroller.isFinished() && released) {
				if (y > PULL_DISTANCE) {
					RelativeLayout.LayoutParams temp = new RelativeLayout.LayoutParams(
							headImageView.getWidth(), y);
					headImageView.setLayoutParams(temp);
				}
			}
		}
	}

	/**
	 * Must be called when refresh work ends, or no later release will fire onRefresh.
	 */
	public void finishRefresh() {
		refreshing = false;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// titleLayout is never added as a child, so it is measured, laid out and drawn here by
		// hand.
		if (titleLayout != null) {
			measureChild(titleLayout, widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (titleLayout != null) {
			titleLayout.layout(0, 0, titleLayout.getMeasuredWidth(),
					titleLayout.getMeasuredHeight());
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		if (titleLayout != null) {
			// It is drawn after the rows so that it covers them.
			drawChild(canvas, titleLayout, getDrawingTime());
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);

		titleLayout = LayoutInflater.from(getContext()).inflate(
				R.layout.title, this, false);
		titleView = titleLayout.findViewById(R.id.title_view);
		// The cast requires a FooterAdapter. Each call inflates a fresh title layout.
		titleAdapter = (FooterAdapter) adapter;
	}

	/**
	 * 设置需要浮动的层
	 * 
	 */
	public void setAdapterWithListener(ListAdapter adapter,
			LoadingListener visibilityListener) {
		setAdapter(adapter);
		this.visibilityListener = visibilityListener;
	}

	/**
	 * 显示需要浮动的层
	 * 
	 */
	public void layoutTitle() {
		visibilityListener.onResult(true);
		titleView.setVisibility(View.INVISIBLE);
		View firstView = getChildAt(0);
		if (firstView != null) {
			int bottom = firstView.getBottom();
			int titleHeight = titleLayout.getMeasuredHeight();
			// Pushes the title up as the first row scrolls away; for example, bottom 30 with
			// titleHeight 50 gives y = -20.
			int y = (bottom < titleHeight) ? (bottom - titleHeight) : 0;
			titleLayout.layout(0, y, titleLayout.getMeasuredWidth(), y
					+ titleLayout.getMeasuredHeight());
		}
	};

	/**
	 * 隐藏需要浮动的层
	 * 
	 */
	public void showTitle(String content) {
		// Only null versus non-null matters here, and the text is not applied; null also reports
		// false to the listener.
		if (content != null) {
			titleView.setVisibility(View.VISIBLE);
		} else {
			visibilityListener.onResult(false);
			titleView.setVisibility(View.INVISIBLE);
		}
		titleLayout.layout(0, 0, titleLayout.getMeasuredWidth(),
				titleLayout.getMeasuredHeight());
	}

}
