/*
 * Signs up users against the test server and drives the settings screen: a privacy switch saved to
 * the server and shown again on reopening, a share that records its platform and text, and a log
 * out that clears the stored login, chats and users. openSettings returns only once the settings
 * have loaded and the app's shared thread pool is idle.
 */
package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;

import com.umeng.socialize.ShareCall;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;
import com.veltevan.bravelove.app.db.Database;
import com.veltevan.bravelove.app.db.UserDao;
import com.veltevan.bravelove.parser.TaskExecutor;
import com.veltevan.bravelove.util.PrefsStore;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Privacy switches, share and log out from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/**
	 * Opens the screen once it has settled: showing the loaded switches saves them at once, on the app's thread
	 * pool, and a tap before those saves land could be overtaken by them at the server.
	 */
	private SettingsActivity openSettings() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// TaskExecutor's static pool is read by reflection and counts as idle when no task is
		// active and its queue is empty.
		ThreadPoolExecutor pool = ReflectionHelpers.getStaticField(TaskExecutor.class, "executor");
		assertTrue(TestServer.until(() -> settings.userSettings != null && pool.getActiveCount() == 0 && pool.getQueue().isEmpty()));
		return settings;
	}

	@Test
	public void privacySwitchHoldsAfterReopening() throws Exception {
		TestServer.signUp("13810210031", "Wan21", 2);
		SettingsActivity settings = openSettings();
		CheckBox mobile = (CheckBox) settings.findViewById(R.id.switch_03);
		assertEquals(false, mobile.isChecked());
		mobile.performClick();
		// switch_03 starts off, and one click must store mobile as the Integer 1.
		assertTrue(TestServer.until(() -> Integer.valueOf(1).equals(TestServer.store().user("13810210031").settings.get("mobile"))));

		SettingsActivity reopened = openSettings();
		// A new screen loads the switch from the server, so it must come back checked.
		assertTrue(((CheckBox) reopened.findViewById(R.id.switch_03)).isChecked());
	}

	@Test
	public void shareSendsTheInviteLink() throws Exception {
		TestServer.signUp("13810210034", "Qing21", 1);
		SettingsActivity settings = openSettings();
		settings.findViewById(R.id.share_view).performClick();
		Activity share = TestServer.open(TestServer.nextStarted(settings));
		share.findViewById(R.id.wx_img).performClick();
		assertEquals(SHARE_MEDIA.WEIXIN, ShareCall.platform);
		// The shared text is the invite link carrying the user's own uin as fuin.
		assertEquals("http://www.share.example/?fuin=" + TestServer.store().user("13810210034").uin, ShareCall.text);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutClearsLoginChatsAndUser() throws Exception {
		TestServer.register("13810210032", TestServer.PW, "Ling21", 2);
		int uin = TestServer.store().user("13810210032").uin;
		String token = TestServer.register("13810210033", TestServer.PW, "Feng21", 1).getString("token");
		// Another user sends an IM message so that a chat exists for the user who logs out.
		TestServer.call(token, "api.IMService.msg", new JSONObject().put("fuin", uin).put("type", 1).put("content", "在吗").toString());
		TestServer.signIn("13810210032", TestServer.PW);
		Application app = RuntimeEnvironment.getApplication();
		// Pulling pushes delivers the message into the local database, which the next line
		// requires to be non-empty.
		TestServer.pullPushes();
		assertFalse(new Database(app).queryAll().isEmpty());

		SettingsActivity settings = openSettings();
		settings.findViewById(R.id.exit_btn).performClick();
		// Log out asks for confirmation; the sure button carries it out and opens the gender
		// choice.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		assertEquals(ChooseGenderActivity.class.getName(), TestServer.nextStarted(settings).getComponent().getClassName());
		assertNull(PrefsStore.getLoginToken(app));
		assertNull(PrefsStore.getLoginPwd(app));
		// Log out empties the chat database and the user table as well as the saved token and
		// password.
		assertTrue(new Database(app).queryAll().isEmpty());
		assertTrue(new UserDao(app).getAllUsers().isEmpty());

		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// With no login left, the relaunched welcome screen also leads to the gender choice.
		TestServer.idleFor(1000);
		Intent next = TestServer.nextStarted(welcome);
		assertEquals(ChooseGenderActivity.class.getName(), next.getComponent().getClassName());
	}
}
