// Stand-in for the push SDK's internal service (its thread id only),
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
package cn.jpush.android.service;

public class PushService {
	/** Id of the service's own thread; no such thread here. */
	public static long serviceThreadId = -1;
}
