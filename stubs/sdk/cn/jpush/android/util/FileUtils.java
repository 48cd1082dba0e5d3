// Stand-in for the push SDK's internal file helpers,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
package cn.jpush.android.util;

import android.content.Context;

import java.io.FileOutputStream;

public class FileUtils {
	public static boolean saveFile(String path, byte[] data, Context context) {
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(data);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/** A resource address becomes its last path segment, the file name it is saved under. */
	public static String convertPath(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}
}
