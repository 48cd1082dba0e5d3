// Stand-in for the push SDK's internal version,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
package cn.jpush.android.util;

public class VersionUtils {
	public static String getVersion() {
		return "1.0";
	}
}
