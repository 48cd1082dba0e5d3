// Shared helper for the SDK stand-ins in this folder (form POST, reply reading, the billing stand-ins' payment
// notice to the stand-in server); for tests and local runs; not any vendor's code.
package sdkstub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class StubHttp {
	/** Where the billing stand-ins credit a paid order, as the provider's notice would. */
	public static String payNotifyUrl = "http://api.example/pay/notify";

	/** POSTs the name/value pairs as a form and returns the reply body; a non-2xx reply throws. */
	public static String post(String url, String... pairs) throws IOException {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2)
			body.append(i == 0 ? "" : "&").append(URLEncoder.encode(pairs[i], "UTF-8")).append('=')
					.append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = conn.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		return read(conn);
	}

	public static String read(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; in != null && (n = in.read(b)) > 0;)
			buf.write(b, 0, n);
		String text = buf.toString("UTF-8");
		if (code / 100 != 2)
			throw new IOException("HTTP " + code + " " + text);
		return text;
	}

	/** Credits the order at payNotifyUrl (form field order) off the calling thread, and waits for it. */
	public static void notifyPaid(final String order) {
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					post(payNotifyUrl, "order", order);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
		t.start();
		try {
			t.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
