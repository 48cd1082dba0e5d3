// Stand-in for the push SDK's internal large-icon download listener,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
// The downloaded icon (if any) becomes the notification's large icon, then the handler shows it; the message is
// not needed for that.
package cn.jpush.android.monitor;

import android.graphics.BitmapFactory;

import cn.jpush.android.data.PushEntity;
import cn.jpush.android.util.HttpUtils;

final class IconDownloadListener implements HttpUtils.Listener {
	final NotificationHandler handler;
	final int notificationId;

	IconDownloadListener(NotificationHandler handler, int notificationId, PushEntity message) {
		this.handler = handler;
		this.notificationId = notificationId;
	}

	@Override
	public final void onDone(String path) {
		if (path != null)
			this.handler.notification.largeIcon = BitmapFactory.decodeFile(path);
		this.handler.sendEmptyMessage(this.notificationId);
	}
}
