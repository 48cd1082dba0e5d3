/*
 * Starts one server lazily and shares it for the life of the JVM, then gives tests helpers built
 * on it. They can call the API directly, register and sign in through the app's own welcome
 * screen, and run the main looper until a condition holds. The rest are small view, intent and
 * process-state helpers. signUp chains register and signIn, and every API helper goes through
 * get() first, so the server is always running before a request is sent.
 */
package com.veltevan.bravelove;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.veltevan.bravelove.util.RequestSigner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Assert;
import org.robolectric.Robolectric;

import stubserver.StandInServer;
import stubserver.Store;

/** The stand-in server for the tests and the launcher, started once on port 80, and helpers to drive the app. */
public final class TestServer {
	/**
	 * The password signUp registers with; tests that call signIn on their own users pass it too.
	 */
	public static final String PW = "pw123456";
	/**
	 * Static, so what the server's store holds carries over from test to test; tests therefore use
	 * their own phone numbers.
	 */
	private static StandInServer server;

	/**
	 * Synchronized so that concurrent first calls start only one server.
	 */
	public static synchronized StandInServer get() {
		if (server == null) {
			try {
				server = StandInServer.start();
			} catch (Exception e) {
				// Wrapped unchecked so callers need not declare the start failure.
				throw new IllegalStateException(e);
			}
			// Pushes arrive only when a test pulls them (pullPushes), never from the push stand-in's background poll.
			cn.jpush.android.b.f.pollMillis = 0;
		}
		return server;
	}

	public static Store store() {
		return get().store();
	}

	/** Calls the server's API as the app does (form post to api.example); returns the reply. */
	public static JSONObject call(String token, String api, String data) throws Exception {
		get();
		// A null token goes out as an empty field (see enc); data is the JSON text, URL-encoded.
		String form = "token=" + enc(token) + "&v=1&device_type=1&device_id=test&app_version=1.0&data=" + enc(data)
				+ "&api=" + enc(api) + "&sign=test";
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/2/rest").openConnection();
		// With output enabled and no method set, HttpURLConnection sends the request as a POST.
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// getInputStream throws on an HTTP error status, so a failing reply fails the test here
		// instead of being parsed.
		try (InputStream in = c.getInputStream()) {
			in.transferTo(body);
		}
		// A body that is not a JSON object throws JSONException.
		return new JSONObject(body.toString("UTF-8"));
	}

	/** Registers a user with the SMS code the server sends, as the app's sign-up does; returns the reply's data. */
	public static JSONObject register(String phone, String password, String nick, int gender) throws Exception {
		// Asks for the code first and reads it back from the store, so registration needs no real
		// SMS.
		call(null, "api.GetSmsCodeService.getRegSmsCode", new JSONObject().put("mobile", phone).toString());
		String code = store().smsCode(phone);
		// The password is sent through RequestSigner.sign, as the app sends it.
		JSONObject data = new JSONObject().put("mobile", phone).put("code", code)
				.put("pwd", new RequestSigner().sign(password)).put("nick_name", nick).put("gender", gender);
		// getJSONObject throws if the reply carries no data object, as on a refused registration.
		return call(null, "api.UserInfoService.register", data.toString()).getJSONObject("data");
	}

	/** Registers the user with the password PW and signs in (signIn); returns the token. */
	public static String signUp(String phone, String nick, int gender) throws Exception {
		register(phone, PW, nick, gender);
		return signIn(phone, PW);
	}

	/**
	 * Signs in as the app does on start with a saved login (WelcomeActivity: login, getMyself, the user saved
	 * in the local database and bound to the push alias); returns the token the server issued.
	 */
	public static String signIn(String phone, String password) {
		// The saved mobile and password make WelcomeActivity take its saved-login path.
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		com.veltevan.bravelove.util.PrefsStore.setLoginMobile(app, phone);
		com.veltevan.bravelove.util.PrefsStore.setLoginPwd(app, password);
		com.veltevan.bravelove.util.PrefsStore.setLoginToken(app, "saved");
		// setup() runs create, start, resume and visible in one go.
		Activity welcome = Robolectric.buildActivity(com.veltevan.bravelove.activity.WelcomeActivity.class).setup().get();
		// Moves the looper clock 1 s on, so delayed work on the welcome screen runs.
		idleFor(1000);
		// nextStarted waits up to 60 s; a null intent fails the test and names the phone number.
		Assert.assertNotNull("no screen after signing in " + phone, nextStarted(welcome));
		return com.veltevan.bravelove.util.PrefsStore.getLoginToken(app);
	}

	private static String enc(String s) throws Exception {
		// Null maps to an empty string, so call(null, ...) works for the calls made before
		// sign-in.
		return s == null ? "" : URLEncoder.encode(s, "UTF-8");
	}

	/**
	 * Runs the main looper (and lets the server's replies arrive) until the condition holds or 60 s pass: long, as under
	 * load a flow's first run in the JVM waits for the sandbox to instrument each Android class it touches.
	 */
	public static boolean until(BooleanSupplier condition) {
		return until(condition, 60000);
	}

	public static boolean until(BooleanSupplier condition, long millis) {
		// Measured on the wall clock, not the looper's, because the server replies on real
		// threads.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			// Idling runs only what is due now; the looper clock is not moved, so delayed messages
			// stay queued.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			try {
				// The 20 ms sleep gives background threads time to deliver replies between polls.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as a timeout; callers assert the result.
				return false;
			}
		}
		return false;
	}

	/** As until, the clock moving on meanwhile (screens that refresh 500 ms after a change). */
	public static boolean later(BooleanSupplier condition) {
		// Every poll moves the looper clock 50 ms, so a refresh delayed 500 ms runs after about
		// ten polls.
		return until(() -> {
			idleFor(50);
			return condition.getAsBoolean();
		});
	}

	/** Lets delayed work on the main looper (a splash delay, say) run. */
	public static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits for the activity to start another screen and returns its intent. */
	public static Intent nextStarted(Activity activity) {
		// An array cell, because the lambda can only write to an effectively final holder.
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the intent it returns, so the next call waits for the
		// screen started after it; a timeout yields null.
		until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The push stand-in delivers what the server queued for the signed-in user; MyReceiver handles it. Returns how many. */
	public static int pullPushes() throws Exception {
		int n = cn.jpush.android.b.f.pull(org.robolectric.RuntimeEnvironment.getApplication());
		// Idles 100 ms of looper time so that work posted to the main thread during delivery runs
		// before the caller checks.
		idleFor(100);
		return n;
	}

	/** Puts the app's process in front or in the background, as AppUtils.isAppInForeground reads it. */
	public static void appInFront(boolean front) {
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		// A single process entry for the app's package; setProcesses replaces the whole list the
		// ActivityManager reports.
		android.app.ActivityManager.RunningAppProcessInfo p = new android.app.ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
		p.importance = front ? android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
				: android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setProcesses(java.util.List.of(p));
	}

	/**
	 * The view must be an EditText, or the cast throws.
	 */
	public static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The text of the view under root, or "" while it is not shown. */
	public static String text(View root, int id) {
		TextView t = root.findViewById(id);
		// Checks the view's own visibility only: a VISIBLE view inside a hidden parent still
		// returns its text. An id missing under root throws a NullPointerException.
		return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "";
	}

	/** Creates the screen an intent names, as Android would. */
	@SuppressWarnings("unchecked")
	public static Activity open(Intent intent) throws ClassNotFoundException {
		// Built apart from the screen that started it, so a result has to be handed back by hand
		// with receiveResult.
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(c, intent).setup().get();
	}
}
