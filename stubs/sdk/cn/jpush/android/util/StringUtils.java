// Stand-in for the push SDK's internal string helpers,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
package cn.jpush.android.util;

public class StringUtils {
	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}
}
