/*
 * Signs up a user, submits the change-password screen first with a wrong and then with the right
 * old password, and finally logs in with the old and then the new password. change types the new
 * password twice, so only the old password decides the outcome; login fills the login screen for
 * the same phone.
 */
package com.veltevan.bravelove.activity;

import static com.veltevan.bravelove.TestServer.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;
import com.veltevan.bravelove.util.PrefsStore;
import com.veltevan.bravelove.util.RequestSigner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change password: a wrong old password changes nothing; the right one changes it and the next login needs the new one. */
@RunWith(RobolectricTestRunner.class)
public class ResetLoginPasswardActivityTest {

	private static ResetLoginPasswardActivity change(String oldPwd, String newPwd) {
		ResetLoginPasswardActivity reset = Robolectric.buildActivity(ResetLoginPasswardActivity.class).setup().get();
		type(reset, R.id.org_pwd_edit, oldPwd);
		type(reset, R.id.pwd_edit, newPwd);
		type(reset, R.id.repwd_edit, newPwd);
		reset.findViewById(R.id.sub_btn).performClick();
		return reset;
	}

	private static void login(String pwd) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.phone_edit, "13810210041");
		type(login, R.id.pwd_edit, pwd);
		login.findViewById(R.id.login_btn).performClick();
	}

	@Test
	public void onlyTheRightOldPasswordChangesItAndTheNextLoginNeedsTheNewOne() throws Exception {
		TestServer.signUp("13810210041", "Shu21", 2);
		ResetLoginPasswardActivity wrong = change("wrong41", "newpass41");
		assertTrue(TestServer.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(false, wrong.isFinishing());
		// The store keeps the password as RequestSigner signs it, and after the wrong attempt it
		// must still match the original.
		assertEquals(new RequestSigner().sign(TestServer.PW), TestServer.store().user("13810210041").pwd);

		ResetLoginPasswardActivity reset = change(TestServer.PW, "newpass41");
		// The right old password finishes the screen and shows the update-success toast.
		assertTrue(TestServer.until(reset::isFinishing));
		assertEquals(reset.getString(R.string.dlg_update_success), ShadowToast.getTextOfLatestToast());
		login(TestServer.PW);
		// The old password is now refused.
		assertTrue(TestServer.until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
		login("newpass41");
		// A successful login saves the new password in the prefs.
		assertTrue(TestServer.until(() -> "newpass41".equals(PrefsStore.getLoginPwd(reset))));
	}
}
