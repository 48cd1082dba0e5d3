// Stand-in for the push SDK's internal HTTP helpers,
// for the vendor fragment in src/main/java/cn/jpush/android/monitor; not the vendor's code.
package cn.jpush.android.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
	/** Told the saved file's path when a download ends, or null when it failed. */
	public interface Listener {
		void onDone(String path);
	}

	/** GET with up to tries attempts; null when all fail. The fourth argument is not used here. */
	public static byte[] download(String url, int tries, int timeoutMillis, int unused) {
		for (int i = 0; i < Math.max(tries, 1); i++) {
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(timeoutMillis);
				conn.setReadTimeout(timeoutMillis);
				try (InputStream in = conn.getInputStream()) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;)
						out.write(buf, 0, n);
					return out.toByteArray();
				} finally {
					conn.disconnect();
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	/** Downloads to path on a new thread, then tells the listener. */
	public static void downloadToFile(final String url, final String path, final Listener listener) {
		new Thread() {
			@Override
			public void run() {
				byte[] data = download(url, 1, 5000, 0);
				listener.onDone(data != null && FileUtils.saveFile(path, data, null) ? path : null);
			}
		}.start();
	}
}
