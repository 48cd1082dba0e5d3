package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;
import com.veltevan.bravelove.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J22 change password: the right old password changes it and the next login needs the new one. */
@RunWith(RobolectricTestRunner.class)
public class ResetLoginPasswardActivityTest {

	private static void fill(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static ResetLoginPasswardActivity change(String oldPwd, String newPwd) {
		ResetLoginPasswardActivity reset = Robolectric.buildActivity(ResetLoginPasswardActivity.class).setup().get();
		fill(reset, R.id.org_pwd_edit, oldPwd);
		fill(reset, R.id.pwd_edit, newPwd);
		fill(reset, R.id.repwd_edit, newPwd);
		reset.findViewById(R.id.sub_btn).performClick();
		return reset;
	}

	private static LoginActivity login(String pwd) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		fill(login, R.id.phone_edit, "13810210041");
		fill(login, R.id.pwd_edit, pwd);
		login.findViewById(R.id.login_btn).performClick();
		return login;
	}

	@Test
	public void rightOldPasswordChangesItAndTheNextLoginNeedsTheNewOne() throws Exception {
		TestServer.register("13810210041", "secret41", "Shu21", 2);
		TestServer.signIn("13810210041", "secret41");
		ResetLoginPasswardActivity reset = change("secret41", "newpass41");
		assertTrue(TestServer.until(reset::isFinishing));
		assertEquals(reset.getString(R.string.dlg_update_success), ShadowToast.getTextOfLatestToast());

		login("secret41");
		assertTrue(TestServer.until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
		login("newpass41");
		assertTrue(TestServer.until(() -> "newpass41".equals(PrefsStore.getLoginPwd(reset))));
	}

	@Test
	public void wrongOldPasswordShowsTheMessage() throws Exception {
		TestServer.register("13810210042", "secret42", "Tao21", 1);
		TestServer.signIn("13810210042", "secret42");
		ResetLoginPasswardActivity reset = change("wrong42", "newpass42");
		assertTrue(TestServer.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(false, reset.isFinishing());
		assertEquals(new com.veltevan.bravelove.util.RequestSigner().sign("secret42"),
				TestServer.get().store().user("13810210042").pwd);
	}
}
