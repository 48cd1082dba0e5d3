// Stand-in for the push SDK's internal task run when a page is paused or flushed (it saves the session),
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
package cn.jpush.android.monitor;

import android.content.Context;

final class PauseTask implements Runnable {
	final PageTracker pageTracker;
	final Context context;

	PauseTask(PageTracker pageTracker, Context context) {
		this.pageTracker = pageTracker;
		this.context = context;
	}

	@Override
	public final void run() {
		PageTracker.saveSession(this.pageTracker, this.context);
	}
}
