// Stand-in for the push SDK's internal Android helpers,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
package cn.jpush.android.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.PushEntity;

public class AndroidUtils {
	/** No silent hours are set here. */
	public static boolean isInSilentTime(Context context) {
		return false;
	}

	/** Whether the app's manifest declares the receiver class. */
	public static boolean hasReceiver(Context context, String className) {
		try {
			context.getPackageManager().getReceiverInfo(new ComponentName(context, className), 0);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** Opening a notification starts the app's launcher activity. */
	public static Intent getNotificationIntent(Context context, PushEntity message, boolean containsExtras) {
		return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}
}
