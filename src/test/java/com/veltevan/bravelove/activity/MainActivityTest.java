/*
 * Starts the main screen against the test server after publishing a newest version and signing up
 * a fresh user, then checks the four tabs, the chat badge and whether an update dialog appears.
 * start sets the newest version before sign-up and activity setup, so the check made while the
 * screen starts already sees it. The @After hook sets the newest version back to 1.0, so later
 * tests find no update. The second test serves a 5000-byte file under the advertised name and
 * mounts external storage, so the download can be written and handed to the installer.
 */
package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.RealTabs;
import com.veltevan.bravelove.TestServer;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The main shell with its four tabs, the chat badge and the update check; the update dialog, download and install. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabs.Tabs.class, RealTabs.Group.class, RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Local.class })
public class MainActivityTest {

	private MainActivity start(String phone, String newest) throws Exception {
		TestServer.store().setNewestVersion(newest, "http://files.example/iss5.apk", "", false);
		// The nickname takes the phone from index 7 on, so an 11-digit phone such as "13850001001"
		// gives "1001" and the nickname "主1001".
		TestServer.signUp(phone, "主" + phone.substring(7), 1);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void noNewerVersion() {
		TestServer.store().setNewestVersion("1.0", "http://files.example/bravelove.apk", "", false);
	}

	@Test
	public void tabsShowWithChatBadgeAndNoUpdateDialogWhenNewest() throws Exception {
		MainActivity main = start("13850001001", "1.0");
		assertEquals(4, main.getTabWidget().getTabCount());
		assertTrue(main.getCurrentActivity() instanceof HomeActivity);
		// The date-message broadcast must raise the badge on the chat tab, index 1, with a count
		// of "1".
		main.sendBroadcast(new Intent(MainActivity.ACTION_DATE_MSG));
		TestServer.until(() -> main.getTabWidget().getChildTabViewAt(1).findViewById(R.id.warn_view).getVisibility() == View.VISIBLE);
		assertEquals("1", ((TextView) main.getTabWidget().getChildTabViewAt(1).findViewById(R.id.warn_num_txt)).getText().toString());
		// Switching to the chat tab must hide that badge again.
		main.getTabHost().setCurrentTab(MainActivity.TAB_CHAT);
		assertTrue(main.getCurrentActivity() instanceof ChatListActivity);
		assertEquals(View.GONE, main.getTabWidget().getChildTabViewAt(1).findViewById(R.id.warn_view).getVisibility());
		long t = System.currentTimeMillis();
		// Waits 1.5 s of real time so that an update check would have had the chance to show a
		// dialog; with newest "1.0" none may appear.
		TestServer.until(() -> System.currentTimeMillis() > t + 1500);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void newerVersionShowsUpdateDialogThatDownloadsAndInstalls() throws Exception {
		TestServer.store().putFile("iss5.apk", new byte[5000]);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity main = start("13850001002", "9.9");
		TestServer.until(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.soft_update_info), ((TextView) dialog.findViewById(R.id.remind_txt)).getText().toString());
		dialog.findViewById(R.id.sure_btn).performClick();
		// The sure button downloads the file and then starts the install intent, and a length of
		// 5000 shows that the whole body was saved.
		Intent install = TestServer.nextStarted(main);
		assertNotNull(install);
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(5000, new File(install.getData().getPath()).length());
	}
}
