package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.veltevan.bravelove.TestServer;
import com.veltevan.bravelove.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the launcher screen signs in with the saved login, or sends a new user to sign-up. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	private String startsAfterSplash() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		TestServer.idleFor(1000);
		Intent next = TestServer.nextStarted(welcome);
		return next.getComponent().getClassName();
	}

	private void saveLogin(String phone, String password) {
		Application app = RuntimeEnvironment.getApplication();
		PrefsStore.setLoginMobile(app, phone);
		PrefsStore.setLoginPwd(app, password);
		PrefsStore.setLoginToken(app, "saved");
	}

	@Test
	public void freshInstallGoesToChooseGender() {
		assertEquals(ChooseGenderActivity.class.getName(), startsAfterSplash());
	}

	@Test
	public void savedLoginOfNewUserGoesOnToSetImage() throws Exception {
		TestServer.register("13800000011", "secret11", "Lin", 2);
		saveLogin("13800000011", "secret11");
		// A user with no avatar yet is sent to pick one, as the cover-url reply decides.
		assertEquals(SetImageActivity.class.getName(), startsAfterSplash());
	}

	@Test
	public void wrongSavedPasswordGoesBackToChooseGender() throws Exception {
		TestServer.register("13800000012", "secret12", "Mei", 2);
		saveLogin("13800000012", "wrong-password");
		assertEquals(ChooseGenderActivity.class.getName(), startsAfterSplash());
	}
}
