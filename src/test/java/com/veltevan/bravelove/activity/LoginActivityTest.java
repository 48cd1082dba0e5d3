/*
 * Registers one user on the test server, then logs in through fresh login screens. It also walks
 * the forgotten-password path from the login screen through the SMS code screen to the
 * new-password screen. Each step types into fields with TestServer.type and follows the started
 * intent with TestServer.nextStarted or TestServer.open.
 */
package com.veltevan.bravelove.activity;

import static com.veltevan.bravelove.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;
import com.veltevan.bravelove.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Log in, and reset a forgotten password with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/** Logs in on a new login screen; returns the screen it opens, or null when it shows the toast it expects. */
	private static Intent login(String phone, String pwd, String toast) {
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.phone_edit, phone);
		type(login, R.id.pwd_edit, pwd);
		// Clears earlier toasts, so a toast left from a previous screen cannot satisfy the wait
		// below.
		ShadowToast.reset();
		login.findViewById(R.id.login_btn).performClick();
		if (toast != null) {
			assertTrue(TestServer.until(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
			// A failed login should start nothing, so callers expect null here; a successful one
			// goes through nextStarted instead.
			return shadowOf(login).getNextStartedActivity();
		}
		return TestServer.nextStarted(login);
	}

	@Test
	public void logInAndResetForgottenPassword() throws Exception {
		String phone = "13840000011";
		Store store = TestServer.store();
		TestServer.register(phone, "oldpass11", "Hua", 1);
		int uin = store.user(phone).uin;

		assertEquals(MainActivity.class.getName(), login(phone, "oldpass11", null).getComponent().getClassName());
		// A successful login stores the phone in the preferences, and the alias field checked next
		// must hold the user's uin as text.
		assertEquals(phone, PrefsStore.getLoginMobile(org.robolectric.RuntimeEnvironment.getApplication()));
		assertEquals("" + uin, cn.jpush.android.b.f.alias);
		assertNull(login(phone, "wrongpass", "手机号或密码错误"));

		// Forgot password: phone + SMS code, then the new password twice.
		Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.forget_pwd_btn).performClick();
		Activity forget = TestServer.open(TestServer.nextStarted(login));
		type(forget, R.id.phone_edit, phone);
		forget.findViewById(R.id.get_code_btn).performClick();
		// The test waits until the store holds a code for the phone, then types that same code.
		assertTrue(TestServer.until(() -> store.smsCode(phone) != null));
		type(forget, R.id.code_edit, store.smsCode(phone));
		forget.findViewById(R.id.next_btn).performClick();
		Activity setPwd = TestServer.open(TestServer.nextStarted(forget));
		type(setPwd, R.id.org_pwd_edit, "newpass11");
		// The two password fields differ on purpose, to get the mismatch toast before the matching
		// attempt.
		type(setPwd, R.id.pwd_edit, "newpass12");
		setPwd.findViewById(R.id.sub_btn).performClick();
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(setPwd, R.id.pwd_edit, "newpass11");
		setPwd.findViewById(R.id.sub_btn).performClick();
		// A successful reset returns to the login screen.
		assertEquals(LoginActivity.class.getName(), TestServer.nextStarted(setPwd).getComponent().getClassName());
		assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());

		// After the reset the old password is refused and the new one opens the main screen.
		assertNull(login(phone, "oldpass11", "手机号或密码错误"));
		assertEquals(MainActivity.class.getName(), login(phone, "newpass11", null).getComponent().getClassName());
	}
}
