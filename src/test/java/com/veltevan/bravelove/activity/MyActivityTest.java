/*
 * Opens the profile screen for the signed-in user or, with myself=false and a fuin extra, for
 * another user, and drives its paid actions and the voice introduction against the test server's
 * store. profile waits until the profile has loaded and idles briefly before callers read its
 * views. foot and text look views up inside the private footerView, read by reflection. record
 * holds the record button: after the long click it writes the bytes to the path ServiceClient
 * builds for "voice", waits on the caller's condition on lastOffset, then sends an ACTION_UP. Coin
 * balances and the uploaded sound are checked on the store's user records.
 */
package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;
import com.veltevan.bravelove.util.ServiceClient;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Store;

/** My own profile and other people's. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

	/** A recording left running here would otherwise go on into the tests that follow. */
	@After
	public void stopRecording() {
		MyActivity.zeroCount = MyActivity.ZERO_MODE;
	}

	/** A view of the profile below the header (details, labels, media, dates). */
	static View foot(MyActivity my, int id) {
		// Lookups go through footerView rather than the activity, so the id must belong to a view
		// inside the footer.
		return ((View) ReflectionHelpers.getField(my, "footerView")).findViewById(id);
	}

	static String text(MyActivity my, int id) {
		return ((TextView) foot(my, id)).getText().toString();
	}

	/** My profile, or with an intent someone else's, once loaded. */
	static MyActivity profile(Intent intent) {
		MyActivity my = Robolectric.buildActivity(MyActivity.class, intent).setup().get();
		assertTrue(TestServer.until(() -> my.profile != null));
		// Lets work posted after the profile arrives run before callers read the footer.
		TestServer.idleFor(100);
		return my;
	}

	/** Holds the record button until the recording's length (lastOffset) is right, writing what the microphone would have recorded. */
	private static File record(MyActivity my, byte[] voice, BooleanSupplier length) throws Exception {
		my.playVoiceText.performClick();
		View button = my.recordDialog.findViewById(R.id.record_btn);
		// The tap opens recordDialog and the long click on its button starts recording.
		button.performLongClick();
		File recorded = new File(ServiceClient.buildFilePath("voice"));
		// Written after recording starts, so the file at the recording's path holds these bytes.
		Files.write(recorded.toPath(), voice);
		// The caller's condition decides how long the button stays held: below 1 for a clip that
		// must be thrown away, 2 or more for one that is kept.
		assertTrue(TestServer.until(length));
		// A touch-up on the button ends the recording, and the screen then acts on its length.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		return recorded;
	}

	@Test
	public void othersProfileShowsTheirDataAndAsksCoinsForAGiftAndForTheirViewsOnSex() throws Exception {
		String tokenB = TestServer.register("13816000002", TestServer.PW, "Bea16", 2).getString("token");
		// With age 23 the footer shows "23岁", and because sex_about is filled it shows "已填写，请查看"
		// rather than the text until it is paid for.
		TestServer.call(tokenB, "api.UserInfoService.modify", new JSONObject().put("age", 23).put("sex_about", "坦诚相待").toString());
		TestServer.signUp("13816000003", "Cal16", 1);
		MyActivity my = profile(new Intent(RuntimeEnvironment.getApplication(), MyActivity.class).putExtra("myself", false)
				.putExtra("fuin", TestServer.store().user("13816000002").uin));
		assertEquals("Bea16", my.titleText.getText().toString());
		assertEquals("23岁", text(my, R.id.age_txt));
		assertEquals("已填写，请查看", text(my, R.id.sex_about_txt));

		// Without coins a gift asks to recharge.
		my.findViewById(R.id.option_txt).performClick();
		// Option 0 is the gift; with no coins the invite dialog offers a recharge, which opens the
		// shop and charges nothing.
		shadowOf((ListView) my.optionDialog.findViewById(R.id.listview)).performItemClick(0);
		assertTrue(TestServer.until(() -> my.inviteDialog != null && my.inviteDialog.isShowing()));
		my.inviteDialog.findViewById(R.id.recharge_btn).performClick();
		assertEquals(ShopActivity.class.getName(), TestServer.nextStarted(my).getComponent().getClassName());
		assertEquals(0, TestServer.store().coins("13816000003"));

		// With 10 coins their views on sex open for 2.
		TestServer.store().addCoins("13816000003", 10);
		// With 10 coins, opening the views on sex and confirming costs 2, leaving 8, and sets
		// feeSex to 1.
		foot(my, R.id.points_sexy_view).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		assertTrue(TestServer.until(() -> my.profile.feeSex == 1));
		assertEquals(8, TestServer.store().coins("13816000003"));
		// Paying for the views starts no other screen.
		assertNull(shadowOf(my).getNextStartedActivity());
		// Once feeSex is 1, a second tap shows the text itself in pointsDialog.
		foot(my, R.id.points_sexy_view).performClick();
		assertTrue(my.pointsDialog.isShowing());
		assertEquals("坦诚相待", my.pointsDialog.pointText);
	}

	@Test
	public void voiceIntroIsRefusedToUnpaidMenDiscardedWhenTooShortElseUploadedAndPlaysBack() throws Exception {
		TestServer.signUp("13816000005", "Hal16", 1);
		// A gender-1 user who has not paid is refused with a toast before any recording starts.
		profile(null).playVoiceText.performClick();
		assertEquals("非付费用户不能上传录音", ShadowToast.getTextOfLatestToast());

		TestServer.signUp("13816000004", "Dee16", 2);
		// Mounted external storage lets the recording be written to its file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MyActivity my = profile(null);
		// A recording whose length stays below 1 is refused with a toast and its file deleted.
		File tooShort = record(my, new byte[] { 1, 2, 3 }, () -> MyActivity.lastOffset < 1);
		assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
		assertFalse(tooShort.exists());

		byte[] voice = "#!AMR\n-voice-of-dee".getBytes("UTF-8");
		record(my, voice, () -> MyActivity.lastOffset >= 2);
		// The confirm dialog's sure button uploads the recording.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		assertTrue(TestServer.until(() -> my.getString(R.string.dlg_upload_success).equals(ShadowToast.getTextOfLatestToast())));
		Store.User me = TestServer.store().user("13816000004");
		String url = me.soundUrl;
		// The store keeps the uploaded URL and a sound time of at least the 2 units the button was
		// held.
		assertTrue(url.startsWith("http://cdn.example/") && me.soundTime >= 2);

		MyActivity again = profile(null);
		// The label is the sound time followed by two apostrophes, so 2 shows as "2''".
		assertEquals(me.soundTime + "''", again.playVoiceText.getText().toString());
		// Registering a 2000 ms media info for the URL lets the media player prepare and reach
		// STARTED.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
		again.playVoiceText.performClick();
		again.playDialog.findViewById(R.id.play_voice_btn).performClick();
		TestServer.idleFor(100);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(again.mediaPlayer).getState());
		assertEquals(DataSource.toDataSource(url), shadowOf(again.mediaPlayer).getDataSource());
		// Reading the stored URL back must give exactly the bytes that were recorded.
		try (InputStream in = new URL(url).openStream()) {
			assertArrayEquals(voice, in.readAllBytes());
		}
	}
}
