/*
 * Keeps the state of one batch of row dismissals: the list and callback it reports to, a count of
 * collapse animations still running, and the rows waiting, each with its list position and view.
 */
package com.veltevan.bravelove.activity.animation;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * State of a batch of dismissed list rows: CollapseEndListener hands the batch to the callback once
 * the last collapse has ended. Nothing in the app starts a dismiss yet.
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

	class PendingDismiss implements Comparable<PendingDismiss> {
		public int position;
		public View view;

		@Override
		public int compareTo(PendingDismiss other) {
			// 按位置升序
			return position - other.position;
		}
	}
}
