/*
 * Saves a login, starts the launcher screen, lets its 1 s splash pass and reads which screen it
 * starts next. A wrong password leads to gender choice; the right one, for a user with no avatar,
 * leads to the avatar screen.
 */
package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.veltevan.bravelove.TestServer;
import com.veltevan.bravelove.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher screen signs in with the saved login; a failed one sends the user to sign-up (as a fresh install). */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	/** The screen the launcher opens after its splash, with that login saved. */
	private static String startsWith(String phone, String password) {
		Application app = RuntimeEnvironment.getApplication();
		PrefsStore.setLoginMobile(app, phone);
		PrefsStore.setLoginPwd(app, password);
		// The saved token is a dummy value, so the screen the launcher picks depends on the saved
		// phone and password.
		PrefsStore.setLoginToken(app, "saved");
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Lets the splash delay run before reading the started intent.
		TestServer.idleFor(1000);
		return TestServer.nextStarted(welcome).getComponent().getClassName();
	}

	@Test
	public void savedLoginGoesOnAndAWrongOneGoesToChooseGender() throws Exception {
		TestServer.register("13800000011", TestServer.PW, "Lin", 2);
		// The same user with a wrong password is sent on as a fresh install would be.
		assertEquals(ChooseGenderActivity.class.getName(), startsWith("13800000011", "wrong-password"));
		// A user with no avatar yet is sent to pick one, as the cover-url reply decides.
		assertEquals(SetImageActivity.class.getName(), startsWith("13800000011", TestServer.PW));
	}
}
