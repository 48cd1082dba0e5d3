// Stand-in for the push SDK's internal task that shows a notification off the service thread,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
package cn.jpush.android.monitor;

import android.content.Context;

import cn.jpush.android.data.PushEntity;

final class NotificationTask implements Runnable {
	final Context context;
	final PushEntity message;

	NotificationTask(Context context, PushEntity message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public final void run() {
		NotificationHelper.dispatchNotification(this.context, this.message);
	}
}
