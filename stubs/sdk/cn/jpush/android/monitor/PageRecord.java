// Stand-in for the push SDK's internal page record (page name, seconds shown),
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
package cn.jpush.android.monitor;

final class PageRecord {
	final String pageName;
	final long duration;

	PageRecord(String pageName, long duration) {
		this.pageName = pageName;
		this.duration = duration;
	}
}
