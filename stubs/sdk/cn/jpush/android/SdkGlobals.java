// Stand-in for the push SDK's internal globals,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
package cn.jpush.android;

import android.content.Context;

public class SdkGlobals {
	public static Context appContext;
}
