/*
 * A Runnable that the resume methods queue on PageTracker's executor; it runs startSession there
 * with the captured context.
 */
package cn.jpush.android.monitor;

import android.content.Context;

final class ReportTask implements Runnable {
	
	final Context context;
	final PageTracker pageTracker;

	ReportTask(PageTracker pageTracker, Context context) {
		this.pageTracker = pageTracker;
		this.context = context;
	}

	@Override
	public final void run() {
		PageTracker.startSession(this.pageTracker, this.context);
	}
}
