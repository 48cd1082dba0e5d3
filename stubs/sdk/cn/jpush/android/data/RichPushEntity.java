// Stand-in for the push SDK's internal rich push message,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
package cn.jpush.android.data;

import java.util.List;

public class RichPushEntity extends PushEntity {
	public String extras, targetPackage, richContent, actionUrl;
	public List<String> resourceUrls;

	@Override
	public boolean isRichAction() {
		return actionUrl != null && actionUrl.length() > 0;
	}
}
