// Stand-in for the push SDK's internal device helpers,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
package cn.jpush.android.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.math.BigInteger;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUtils {
	public static JSONObject getDeviceInfo(Context context) {
		try {
			return new JSONObject().put("model", Build.MODEL).put("os", Build.VERSION.RELEASE);
		} catch (JSONException e) {
			return null;
		}
	}

	/** Apps can no longer read the IMEI: none. */
	public static String getImei(Context context) {
		return null;
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/** MD5 hex digest. */
	public static String hash(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			return null;
		}
	}
}
