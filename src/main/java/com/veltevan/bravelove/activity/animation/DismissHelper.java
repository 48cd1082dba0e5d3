package com.veltevan.bravelove.activity.animation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Collapses dismissed list rows one by one and hands the whole batch to the callback once the
 * last collapse has ended (see CollapseEndListener).
 */
public class DismissHelper {

	/**
	 * 删除完成后的回调
	 */
	public interface DismissCallbacks {
		void onDismiss(ListView listView, int[] reverseSortedPositions);
	}

	ListView target;
	DismissCallbacks callback;
	int animationRefCount = 0;
	List<PendingDismiss> pendingDismisses = new ArrayList<PendingDismiss>();
	private long animationTime = 150;

	public DismissHelper(ListView target, DismissCallbacks callback) {
		this.target = target;
		this.callback = callback;
	}

	/**
	 * 收起item视图的高度，动画结束后再通知回调
	 */
	public void performDismiss(final View dismissView, final int dismissPosition) {
		ViewGroup.LayoutParams lp = dismissView.getLayoutParams();
		int originalHeight = dismissView.getHeight();
		ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationTime);
		animator.addListener(new CollapseEndListener(this));
		animator.addUpdateListener(new HeightUpdateListener(this, lp, dismissView));
		pendingDismisses.add(new PendingDismiss(dismissPosition, dismissView));
		animationRefCount++;
		animator.start();
	}

	class PendingDismiss implements Comparable<PendingDismiss> {
		public int position;
		public View view;

		public PendingDismiss(int position, View view) {
			this.position = position;
			this.view = view;
		}

		@Override
		public int compareTo(PendingDismiss other) {
			// 按位置升序
			return position - other.position;
		}
	}
}
