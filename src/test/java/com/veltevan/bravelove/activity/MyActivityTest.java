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
import java.nio.file.Paths;

import org.json.JSONObject;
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

/** J8: my own profile and other people's. */
@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {

	/** A view of the profile below the header (details, labels, media, dates). */
	static View foot(MyActivity my, int id) {
		return ((View) ReflectionHelpers.getField(my, "footerView")).findViewById(id);
	}

	static String text(MyActivity my, int id) {
		return ((TextView) foot(my, id)).getText().toString();
	}

	@Test
	public void myProfileShowsWhatServerHolds() throws Exception {
		String token = TestServer.register("13816000001", "pw160001", "Ann16", 2).getString("token");
		TestServer.call(token, "api.UserInfoService.modify", new JSONObject().put("age", 26).put("height", 168)
				.put("location_0", "广东").put("location_1", "深圳").toString());
		TestServer.signIn("13816000001", "pw160001");
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		assertTrue(TestServer.until(() -> my.profile != null));
		TestServer.idleFor(100);
		assertEquals("Ann16", my.titleText.getText().toString());
		assertEquals("26岁", text(my, R.id.age_txt));
		assertEquals("168cm", text(my, R.id.height_txt));
		assertEquals("广东深圳", text(my, R.id.addr_txt));
	}

	@Test
	public void othersProfileShowsTheirDataAndAGiftWithoutCoinsAsksToRecharge() throws Exception {
		String tokenB = TestServer.register("13816000002", "pw160002", "Bea16", 2).getString("token");
		TestServer.call(tokenB, "api.UserInfoService.modify", new JSONObject().put("age", 23).toString());
		TestServer.register("13816000003", "pw160003", "Cal16", 1);
		TestServer.signIn("13816000003", "pw160003");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyActivity.class).putExtra("myself", false)
				.putExtra("fuin", TestServer.get().store().user("13816000002").uin);
		MyActivity my = Robolectric.buildActivity(MyActivity.class, intent).setup().get();
		assertTrue(TestServer.until(() -> my.profile != null));
		TestServer.idleFor(100);
		assertEquals("Bea16", my.titleText.getText().toString());
		assertEquals("23岁", text(my, R.id.age_txt));

		my.findViewById(R.id.option_txt).performClick();
		ListView gifts = (ListView) my.optionDialog.findViewById(R.id.listview);
		shadowOf(gifts).performItemClick(0);
		assertTrue(TestServer.until(() -> my.inviteDialog != null && my.inviteDialog.isShowing()));
		my.inviteDialog.findViewById(R.id.recharge_btn).performClick();
		assertEquals(ShopActivity.class.getName(), TestServer.nextStarted(my).getComponent().getClassName());
		assertEquals(0, TestServer.get().store().coins("13816000003"));
	}

	@Test
	public void othersViewsOnSexOpenAfterPayingTwoCoins() throws Exception {
		String tokenB = TestServer.register("13816000007", "pw160007", "Joy16", 2).getString("token");
		TestServer.call(tokenB, "api.UserInfoService.modify", new JSONObject().put("sex_about", "坦诚相待").toString());
		TestServer.register("13816000008", "pw160008", "Kit16", 1);
		TestServer.get().store().addCoins("13816000008", 10);
		TestServer.signIn("13816000008", "pw160008");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyActivity.class).putExtra("myself", false)
				.putExtra("fuin", TestServer.get().store().user("13816000007").uin);
		MyActivity my = Robolectric.buildActivity(MyActivity.class, intent).setup().get();
		assertTrue(TestServer.until(() -> my.profile != null));
		TestServer.idleFor(100);
		assertEquals("已填写，请查看", text(my, R.id.sex_about_txt));
		foot(my, R.id.points_sexy_view).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		assertTrue(TestServer.until(() -> my.profile.friendCount == 1));
		assertEquals(8, TestServer.get().store().coins("13816000008"));
		assertNull(shadowOf(my).getNextStartedActivity());
		foot(my, R.id.points_sexy_view).performClick();
		assertTrue(my.pointsDialog.isShowing());
		assertEquals("坦诚相待", my.pointsDialog.pointText);
	}

	@Test
	public void voiceIntroRecordedUploadedAndSavedPlaysBackFromItsUrl() throws Exception {
		TestServer.register("13816000004", "pw160004", "Dee16", 2);
		TestServer.signIn("13816000004", "pw160004");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		assertTrue(TestServer.until(() -> my.profile != null));
		my.playVoiceText.performClick();
		View record = my.recordDialog.findViewById(R.id.record_btn);
		record.performLongClick();
		// What the microphone would have recorded into the file MediaRecorder writes.
		byte[] voice = "#!AMR\n-voice-of-dee".getBytes("UTF-8");
		Files.write(Paths.get(ServiceClient.buildFilePath("voice")), voice);
		assertTrue(TestServer.until(() -> MyActivity.lastOffset >= 2));
		record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		assertTrue(TestServer.until(() -> my.getString(R.string.dlg_upload_success).equals(ShadowToast.getTextOfLatestToast())));
		Store.User me = TestServer.get().store().user("13816000004");
		String url = me.soundUrl;
		assertTrue(url.startsWith("http://cdn.example/") && me.soundTime >= 2);

		MyActivity again = Robolectric.buildActivity(MyActivity.class).setup().get();
		assertTrue(TestServer.until(() -> again.profile != null));
		assertEquals(me.soundTime + "''", again.playVoiceText.getText().toString());
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
		again.playVoiceText.performClick();
		again.playDialog.findViewById(R.id.play_voice_btn).performClick();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(again.mediaPlayer).getState());
		assertEquals(DataSource.toDataSource(url), shadowOf(again.mediaPlayer).getDataSource());
		try (InputStream in = new URL(url).openStream()) {
			assertArrayEquals(voice, in.readAllBytes());
		}
	}

	@Test
	public void voiceIntroIsRefusedToUnpaidMenAndTooShortOnesAreDiscarded() throws Exception {
		TestServer.register("13816000005", "pw160005", "Hal16", 1);
		TestServer.signIn("13816000005", "pw160005");
		MyActivity man = Robolectric.buildActivity(MyActivity.class).setup().get();
		assertTrue(TestServer.until(() -> man.profile != null));
		man.playVoiceText.performClick();
		assertEquals("非付费用户不能上传录音", ShadowToast.getTextOfLatestToast());

		TestServer.register("13816000006", "pw160006", "Ivy16", 2);
		TestServer.signIn("13816000006", "pw160006");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		assertTrue(TestServer.until(() -> my.profile != null));
		my.playVoiceText.performClick();
		View record = my.recordDialog.findViewById(R.id.record_btn);
		record.performLongClick();
		File recorded = new File(ServiceClient.buildFilePath("voice"));
		Files.write(recorded.toPath(), new byte[] { 1, 2, 3 });
		assertTrue(TestServer.until(() -> MyActivity.lastOffset < 1));
		record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
		assertFalse(recorded.exists());
	}
}
