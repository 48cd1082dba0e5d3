// Stand-in for the push SDK's internal handler that shows a notification once its icon is ready,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
// The message's what is the notification id.
package cn.jpush.android.monitor;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class NotificationHandler extends Handler {
	final Notification notification;
	final NotificationManager manager;

	NotificationHandler(Looper looper, Notification notification, NotificationManager manager) {
		super(looper);
		this.notification = notification;
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.manager.notify(msg.what, this.notification);
	}
}
