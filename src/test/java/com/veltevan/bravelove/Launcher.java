/*
 * A Robolectric test that boots the app from its launcher intent, optionally saving a login first.
 * It then follows each activity the current screen starts, until none starts within the wait.
 * Finally it prints the last screen's class and its visible texts. TestServer.get is called before
 * anything touches the app.
 */
package com.veltevan.bravelove;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltevan.bravelove.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, here under Robolectric: the stand-in server, the Application the
 * manifest names, then the manifest's launcher activity; lets the splash run and follows the screens the
 * app itself opens, then prints which screen shows and its visible texts. It drives nothing else.
 * Run: mvn test -Dtest=Launcher [-Dlogin=PHONE:PASSWORD[:REGISTERED_PASSWORD]]
 * With -Dlogin the user PHONE is registered at the stand-in server (with REGISTERED_PASSWORD, by default
 * PASSWORD) and PHONE/PASSWORD are saved as the app's login, as a previous session would have left them.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void launch() throws Exception {
		TestServer.get();
		Application app = RuntimeEnvironment.getApplication();
		String login = System.getProperty("login");
		if (login != null && !login.isEmpty()) {
			String[] p = login.split(":");
			// -Dlogin is split on ":"; a third part, when given, is the password to register. The
			// name is "u" plus the phone's last four digits, so a phone ending in 1234 registers
			// as u1234.
			TestServer.register(p[0], p.length > 2 ? p[2] : p[1], "u" + p[0].substring(p[0].length() - 4), 2);
			PrefsStore.setLoginMobile(app, p[0]);
			PrefsStore.setLoginPwd(app, p[1]);
			PrefsStore.setLoginToken(app, "saved");
		}
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		System.out.println("Application: " + app.getClass().getName());
		Activity screen = TestServer.open(intent);
		// Gives the splash time to run before the first check for a started activity.
		TestServer.idleFor(1000);
		Intent next;
		while ((next = nextScreen(screen)) != null)
			screen = TestServer.open(next);
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		printTexts(screen.getWindow().getDecorView());
	}

	private static Intent nextScreen(Activity screen) {
		Intent[] next = new Intent[1];
		// A one-element array lets the lambda store its result, because the lambda cannot assign
		// to a local variable. If the limit passes with nothing started, null is returned, and
		// that ends the loop in launch.
		TestServer.until(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null, 10000);
		return next[0];
	}

	private static void printTexts(View v) {
		// An invisible or gone view hides its whole subtree, so none of its children are printed.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println("  " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				printTexts(((ViewGroup) v).getChildAt(i));
	}
}
