package com.veltevan.bravelove.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.veltevan.bravelove.R;

/**
 * List with a pull-down header and a pull-up footer. It is its own OnScrollListener and forwards
 * events to the one set from outside.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	/**
	 * Scroll listener that is also told whenever the header or footer moves.
	 */
	public interface HeaderScrollListener extends OnScrollListener {
		void onScrollHeader(View view);
	}

	private static final int SCROLL_DURATION = 400;// ms
	private Scroller scroller;
	private OnScrollListener scrollListener;
	private XListViewListener listener;
	private XListViewListener2 touchListener;

	// -- header view
	private XListViewHeader headerView;
	LinearLayout headerContent;
	int headerHeight;
	private XListViewFooter footerView;
	private boolean adapterSet = false;

	/**
	 * -1 means no baseline; the first event of a gesture supplies it.
	 */
	private float lastY = -1; // save event y
	private boolean refreshing = false;
	private boolean pullLoadEnabled;
	private boolean pullRefreshEnabled = true; // 下拉刷新
	private boolean loadingMore;
	/**
	 * Finger travel is divided by 1.8: a 90 px drag opens the header by 50 px.
	 */
	private static final float OFFSET_RATIO = 1.8f;

	/**
	 * 0 animates the header height, 1 the footer margin.
	 */
	private int scrollTarget; // used for remember scroll target when compute
								// scroll.

	private int totalItemCount;
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int LOAD_TRIGGER = 50;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Registered through super so totalItemCount stays current; setOnScrollListener is
		// overridden to store the caller's listener instead.
		super.setOnScrollListener(this);

		// init header view
		headerView = new XListViewHeader(context);
		headerContent = (LinearLayout) headerView
				.findViewById(R.id.xlistview_header_content);

		// Added here so the header is always position 0; a first visible position of 0 means the
		// header row is on screen.
		addHeaderView(headerView);

		// init footer view
		footerView = new XListViewFooter(context);

		// init header height
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new FooterHeightListener(this));
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// make sure XListViewFooter is the last footer view, and only add once.
		if (!adapterSet) {
			adapterSet = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	/**
	 * enable or disable pull down refresh feature.
	 *
	 * @param enable
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		if (!pullRefreshEnabled) {
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * enable or disable pull up load more feature.
	 *
	 * @param enable
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		if (!pullLoadEnabled) {
			footerView.collapse();
			footerView.setOnClickListener(null);
		} else {
			loadingMore = false;
			footerView.expand();
			footerView.setState(STATE_NORMAL);
			// both "pull up" and "click" will invoke load more.
			footerView.setOnClickListener(new FooterClickListener(this));
		}
	}

	public void stopRefresh() {
		if (refreshing == true) {
			refreshing = false;
			resetHeaderHeight();
		}
	}

	public void stopLoadMore() {
		if (loadingMore == true) {
			loadingMore = false;
			footerView.setState(STATE_NORMAL);
		}
	}

	/**
	 * Does nothing.
	 *
	 * @param time
	 */
	public void setRefreshTime(String time) {
	}

	private void notifyScrollListener() {
		// Only a HeaderScrollListener is told when the header or footer moves.
		if (scrollListener instanceof HeaderScrollListener) {
			((HeaderScrollListener) scrollListener).onScrollHeader(this);
		}
	}

	private void updateHeaderHeight(float delta) {
		headerView.setVisiableHeight((int) delta
				+ headerView.getVisiableHeight());
		// Shows READY once the open height passes headerHeight.
		if (pullRefreshEnabled && !refreshing) { // 未处于刷新状态，更新箭头
			if (headerView.getVisiableHeight() > headerHeight) {
				headerView.setState(STATE_READY);
			} else {
				headerView.setState(STATE_NORMAL);
			}
		}
		// Keeps the list pinned to the top while the header grows.
		setSelection(0); // scroll to top each time
	}

	/**
	 * reset header view's height.
	 */
	private void resetHeaderHeight() {
		int height = headerView.getVisiableHeight();
		if (height == 0) // not visible.
			return;
		// refreshing and header isn't shown fully. do nothing.
		if (refreshing && height <= headerHeight) {
			return;
		}
		int finalHeight = 0; // default: scroll back to dismiss header.
		// is refreshing, just scroll back to show all the header.
		if (refreshing && height > headerHeight) {
			finalHeight = headerHeight;
		}
		scrollTarget = 0; // used in computeScroll
		// Example: height 150, headerHeight 100 while refreshing gives a 400 ms scroll from 150
		// down to 100.
		scroller.startScroll(0, height, 0, finalHeight - height,
				SCROLL_DURATION);
		invalidate();
	}

	private void updateFooterMargin(float delta) {
		int margin = footerView.getBottomMargin() + (int) delta;
		if (pullLoadEnabled && !loadingMore) {
			// Shows READY once the margin passes LOAD_TRIGGER (50 px).
			if (margin > LOAD_TRIGGER) {
				footerView.setState(STATE_READY);
			} else {
				footerView.setState(STATE_NORMAL);
			}
		}
		footerView.setBottomMargin(margin);
	}

	private void resetFooterMargin() {
		int margin = footerView.getBottomMargin();
		// Only a positive margin is animated back to 0.
		if (margin > 0) {
			scrollTarget = 1;
			scroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
			invalidate();
		}
	}

	final void startLoadMore() {
		// While loadingMore is true, updateFooterMargin stops changing the footer state until
		// stopLoadMore.
		loadingMore = true;
		footerView.setState(2);
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Notified before any handling, on every event type.
		if (touchListener != null) {
			touchListener.onTouch();
		}
		if (lastY == -1) {
			lastY = ev.getRawY();
		}

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// The header moves only while the first row is visible and the header is already open
			// or the finger moves down.
			if (getFirstVisiblePosition() == 0
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				// the first item is showing, header has shown or pull down.
				updateHeaderHeight(deltaY / OFFSET_RATIO);
				notifyScrollListener();
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				// last item, already pulled up or want to pull up.
				updateFooterMargin(-deltaY / OFFSET_RATIO);
			}
			break;
		// UP, CANCEL and any other action end the gesture.
		default:
			lastY = -1; // reset
			if (getFirstVisiblePosition() == 0) {
				// invoke refresh
				if (pullRefreshEnabled
						&& headerView.getVisiableHeight() > headerHeight) {
					// Fires only if the header was pulled past its full height. refreshing stays
					// true until stopRefresh, so resetHeaderHeight keeps the header fully open.
					refreshing = true;
					headerView.setState(2);
					if (listener != null) {
						listener.onRefresh();
					}
				}
				resetHeaderHeight();
			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				// invoke load more.
				if (pullLoadEnabled && !loadingMore
						&& footerView.getBottomMargin() > LOAD_TRIGGER) {
					startLoadMore();
				}
				resetFooterMargin();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// scrollTarget decides whether the current Y drives the header or the footer;
			// postInvalidate keeps frames coming until the scroller finishes.
			if (scrollTarget == 0) {
				headerView.setVisiableHeight(scroller.getCurrY());
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyScrollListener();
		}
		super.computeScroll();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		// Cached for the footer check in onTouchEvent. The count includes the header and footer
		// rows, so the last index is the footer.
		this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	public void setXListViewListener(XListViewListener l) {
		listener = l;
	}

	public void setOnTouchDo(XListViewListener2 touchListener2) {
		touchListener = touchListener2;
	}

	/**
	 * Notified at the start of every touch event on the list.
	 */
	public interface XListViewListener2 {

		public void onTouch();

	}

	/**
	 * Callbacks for pull-down refresh and pull-up load more.
	 */
	public interface XListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}
}
