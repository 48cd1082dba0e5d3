// Stand-in for the app's backend server, used for tests and local runs: one com.sun.net.httpserver server for every host.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static stubserver.Json.obj;

/**
 * Serves, on one port, every host of stubs/hosts:
 * POST /2/rest (api.example) the REST API; POST /push/pull (api.example) form "alias" -> {"messages":[{message,extras}]};
 * POST /pay/notify (api.example) form "order": the billing stand-ins' paid notice, crediting the order;
 * POST /uploadFile (image.example) multipart image upload; POST / (upload.example) multipart cloud upload
 * (token, key, x:*, file) -> {"hash","key"}; GET /&lt;name&gt; on any host the stored file of that name.
 */
public final class StandInServer {
	private final Store store = new Store();
	private final Api api = new Api(store);
	private final HttpServer http;
	private final ExecutorService pool;

	private StandInServer(String address, int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(address, port), 0);
		pool = Executors.newFixedThreadPool(8, r -> {
			Thread t = new Thread(r, "stand-in-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::handle);
		store.putFile("policy.html", "<html><head><meta charset=\"utf-8\"><title>用户协议</title></head><body><h1>用户协议</h1></body></html>"
				.getBytes(StandardCharsets.UTF_8));
		http.start();
	}

	public static StandInServer start(int port) throws IOException { return new StandInServer("0.0.0.0", port); }

	/** Port 80 of the address the hosts file names (system property stub.ip, 127.0.0.1 by default). */
	public static StandInServer start() throws IOException {
		return new StandInServer(System.getProperty("stub.ip", "127.0.0.1"), 80);
	}

	public Store store() { return store; }

	public int port() { return http.getAddress().getPort(); }

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 80);
		System.out.println("stand-in server listening on port " + s.port());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
			String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
			byte[] body = ex.getRequestBody().readAllBytes();
			String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
			if (method.equals("POST") && path.equals("/2/rest")) {
				json(ex, 200, api.call(form(body)));
			} else if (method.equals("POST") && path.equals("/push/pull")) {
				json(ex, 200, obj("messages", store.pullPushes(form(body).getOrDefault("alias", ""))));
			} else if (method.equals("POST") && path.equals("/pay/notify")) {
				json(ex, 200, obj("paid", store.payOrder(form(body).getOrDefault("order", ""))));
			} else if (method.equals("POST") && path.equals("/uploadFile")) {
				json(ex, 200, imageUpload(multipart(body, type)));
			} else if (method.equals("POST") && (host.equals("upload.example") || path.equals("/"))) {
				cloudUpload(ex, multipart(body, type));
			} else if (method.equals("GET") || method.equals("HEAD")) {
				byte[] f = store.file(URLDecoder.decode(path.substring(1), StandardCharsets.UTF_8));
				if (f == null) json(ex, 404, obj("error", "not found"));
				else send(ex, 200, contentType(path, f), method.equals("HEAD") ? new byte[0] : f);
			} else json(ex, 404, obj("error", "no such endpoint"));
		} catch (RuntimeException e) {
			e.printStackTrace();
			json(ex, 500, obj("error", String.valueOf(e)));
		}
	}

	/** One entry per file part, in order: the file at image.example/&lt;sha1&gt;.jpg and a blurred copy at &lt;sha1&gt;_blur.jpg. */
	private Map<String, Object> imageUpload(List<Part> parts) {
		List<Object> urls = new ArrayList<>();
		for (Part p : parts) {
			if (p.filename == null && !p.name.equals("file")) continue;
			String h = sha1(p.data);
			store.putFile(h + ".jpg", p.data);
			store.putFile(h + "_blur.jpg", blur(p.data));
			urls.add(obj("url", "http://image.example/" + h + ".jpg", "blur_url", "http://image.example/" + h + "_blur.jpg"));
		}
		if (urls.isEmpty()) return obj("retcode", 1, "msg", "no file", "data", obj());
		return obj("retcode", 0, "msg", "", "data", obj("urls", urls));
	}

	/** Needs a token from getQiniuToken/getIMQiniuToken; stores the file under its sha1 (and key when given). */
	private void cloudUpload(HttpExchange ex, List<Part> parts) throws IOException {
		Map<String, Part> f = new HashMap<>();
		for (Part p : parts) f.put(p.name, p);
		String token = f.containsKey("token") ? new String(f.get("token").data, StandardCharsets.UTF_8) : "";
		boolean known;
		synchronized (store) { known = store.uploadTokens.containsKey(token); }
		// The token is accepted only because it is a key in the store's token map; unlike the
		// signed upload tokens of a real cloud storage service, nothing inside it, such as an
		// expiry time, is decoded or checked.
		if (!known) { json(ex, 401, obj("error", "invalid upload token")); return; }
		if (!f.containsKey("file")) { json(ex, 400, obj("error", "no file")); return; }
		byte[] data = f.get("file").data;
		String h = sha1(data), key = f.containsKey("key") ? new String(f.get("key").data, StandardCharsets.UTF_8) : "";
		store.putFile(h, data);
		if (!key.isEmpty()) store.putFile(key, data);
		json(ex, 200, obj("hash", h, "key", key.isEmpty() ? h : key));
	}

	private static Map<String, String> form(byte[] body) {
		Map<String, String> m = new HashMap<>();
		for (String kv : new String(body, StandardCharsets.ISO_8859_1).split("&")) {
			if (kv.isEmpty()) continue;
			int i = kv.indexOf('=');
			String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
			m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return m;
	}

	private static final class Part {
		String name, filename;
		byte[] data;
	}

	private static final Pattern NAME = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

	private static List<Part> multipart(byte[] body, String contentType) {
		List<Part> parts = new ArrayList<>();
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
		if (!b.find()) return parts;
		byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
			start += 2;
			int next = indexOf(body, delim, start), end = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (next < 0 || end < 0 || end > next) break;
			String headers = new String(body, start, end - start, StandardCharsets.UTF_8);
			Part p = new Part();
			Matcher n = NAME.matcher(headers), fn = FILE.matcher(headers);
			p.name = n.find() ? n.group(1) : "";
			p.filename = fn.find() ? fn.group(1) : null;
			p.data = java.util.Arrays.copyOfRange(body, end + 4, Math.max(end + 4, next - 2));
			parts.add(p);
			pos = next;
		}
		return parts;
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = from; i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
			return i;
		}
		return -1;
	}

	static String sha1(byte[] data) {
		try {
			StringBuilder s = new StringBuilder();
			for (byte x : MessageDigest.getInstance("SHA-1").digest(data)) s.append(String.format("%02x", x));
			return s.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A blurred JPEG copy (scaled down 16 times and back up); the bytes themselves when they are not an image. */
	private static byte[] blur(byte[] data) {
		try {
			BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
			if (img == null) return data;
			int w = img.getWidth(), h = img.getHeight();
			BufferedImage small = new BufferedImage(Math.max(1, w / 16), Math.max(1, h / 16), BufferedImage.TYPE_INT_RGB);
			small.createGraphics().drawImage(img, 0, 0, small.getWidth(), small.getHeight(), null);
			BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = out.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.drawImage(small, 0, 0, w, h, null);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ImageIO.write(out, "jpg", bos);
			return bos.toByteArray();
		} catch (IOException | RuntimeException | LinkageError e) {
			return data;
		}
	}

	private static String contentType(String path, byte[] f) {
		if (path.endsWith(".apk")) return "application/vnd.android.package-archive";
		if (path.endsWith(".html")) return "text/html; charset=utf-8";
		if (f.length > 2 && (f[0] & 0xff) == 0xff && (f[1] & 0xff) == 0xd8) return "image/jpeg";
		if (f.length > 4 && (f[0] & 0xff) == 0x89 && f[1] == 'P') return "image/png";
		if (f.length > 5 && new String(f, 0, 5, StandardCharsets.ISO_8859_1).equals("#!AMR")) return "audio/amr";
		if (f.length > 8 && new String(f, 4, 4, StandardCharsets.ISO_8859_1).equals("ftyp")) return "video/mp4";
		return "application/octet-stream";
	}

	private static void json(HttpExchange ex, int status, Object body) throws IOException {
		send(ex, status, "application/json", Json.write(body).getBytes(StandardCharsets.US_ASCII));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(body);
		}
	}
}
