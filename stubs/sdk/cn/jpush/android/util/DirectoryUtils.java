// Stand-in for the push SDK's internal folder helpers,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
// Each message's files go to files/push/<message id>/{res,pic}/; the paths end with a separator.
package cn.jpush.android.util;

import android.content.Context;

import java.io.File;

public class DirectoryUtils {
	public static String getResourceDir(Context context, String messageId) {
		return dir(context, messageId, "res");
	}

	public static String getPictureDir(Context context, String messageId) {
		return dir(context, messageId, "pic");
	}

	private static String dir(Context context, String messageId, String name) {
		File dir = new File(context.getFilesDir(), "push/" + messageId + "/" + name);
		dir.mkdirs();
		return dir.getPath() + File.separator;
	}
}
