// Stand-in for the push SDK's internal receiver,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
// Not declared in the manifest; the fragment only asks whether it is.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
