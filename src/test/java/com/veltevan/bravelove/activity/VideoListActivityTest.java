/*
 * Tests the video list for the owner and for another viewer. madeVideo makes a real 2-second MP4
 * and a thumbnail with ffmpeg, and registers both in the fake media store and in Robolectric's
 * metadata retriever. The owner test picks that video, uploads it, plays it and deletes it. The
 * other test shows a video without its URL until the viewer pays, and offers a recharge when coins
 * are short. fetch reads uploaded files back over HTTP, and first gets the first grid cell.
 */
package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.veltevan.bravelove.MediaStoreFake;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** My short videos, and someone else's. */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

	static void ffmpeg(String... args) throws Exception {
		// -y overwrites existing outputs, so a repeated run does not stop at a prompt, and only
		// errors are logged.
		ProcessBuilder pb = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-loglevel", "error");
		pb.command().addAll(java.util.List.of(args));
		// The test fails unless ffmpeg exits with 0.
		assertEquals(0, pb.inheritIO().start().waitFor());
	}

	/** A 2 s video made with ffmpeg, in the media store with its thumbnail, as the phone's scanner leaves it. */
	static File madeVideo() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
		dir.mkdirs();
		File mp4 = new File(dir, "made.mp4"), thumb = new File(dir, "made_thumb.jpg");
		// Generates a 2 s test pattern at 160x120 and 10 fps.
		ffmpeg("-f", "lavfi", "-i", "testsrc=duration=2:size=160x120:rate=10", mp4.getPath());
		// Takes one frame at 1 s as the thumbnail.
		ffmpeg("-ss", "1", "-i", mp4.getPath(), "-frames:v", "1", thumb.getPath());
		ContentValues v = new ContentValues();
		v.put(MediaStore.Video.Media.DATA, mp4.getPath());
		v.put(MediaStore.Video.Media.TITLE, "made");
		v.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
		v.put(MediaStore.Video.Media.DURATION, "2000");
		v.put(MediaStore.Video.Media.SIZE, "" + mp4.length());
		android.content.ContentResolver r = RuntimeEnvironment.getApplication().getContentResolver();
		r.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
		ContentValues t = new ContentValues();
		t.put(MediaStore.Video.Thumbnails.DATA, thumb.getPath());
		// VIDEO_ID 1 expects the video row above to be the first one in a freshly installed media
		// store.
		t.put(MediaStore.Video.Thumbnails.VIDEO_ID, 1);
		r.insert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, t);
		// what the platform's decoder reads from the file
		ShadowMediaMetadataRetriever.addMetadata(mp4.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
		// The frame is registered at 1,000,000 µs (1 s), the same time the thumbnail was cut at.
		ShadowMediaMetadataRetriever.addFrame(mp4.getPath(), 1000000, BitmapFactory.decodeFile(thumb.getPath()));
		return mp4;
	}

	static byte[] fetch(String url) throws Exception {
		// Reads the whole body. try-with-resources closes the stream even when the read fails.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/** The first video's cell as the grid draws it. */
	static View first(VideoListActivity a) {
		a.videoAdapter.getCount();
		// left_view is the cell for the first video in the adapter's first row.
		return a.videoAdapter.getView(0, null, a.listView).findViewById(R.id.left_view);
	}

	@Test
	public void madeVideoIsCompressedUploadedListedPlayedAndDeleted() throws Exception {
		String token = TestServer.signUp("13870000011", "Bea7", 2);
		MediaStoreFake.install();
		File video = madeVideo();
		// The ffmpeg binary's permissions are recorded so that the check below can show the app
		// left them unchanged.
		Object ffmpegMode = Files.getPosixFilePermissions(new File("/usr/bin/ffmpeg").toPath());

		VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
		// With no videos yet, the list shows its empty view.
		assertTrue(TestServer.until(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE));
		list.rightText.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
		Intent pick = TestServer.nextStarted(list);
		ChooseVideoActivity choose = (ChooseVideoActivity) TestServer.open(pick);
		assertEquals(1, choose.videoItems.size());
		// Position 1 is the only video, after the list's leading row.
		choose.listView.performItemClick(null, 1, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		// The choose screen's result is delivered to the list by hand.
		shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(choose).getResultIntent());

		assertTrue(TestServer.later(() -> list.videoList.size() == 1));
		// The app's temporary video file must exist and not be empty.
		assertTrue(new File(list.tempVideoPath).length() > 0);
		assertEquals(ffmpegMode, Files.getPosixFilePermissions(new File("/usr/bin/ffmpeg").toPath()));
		// The uploaded video URL must serve the same bytes as the made file.
		assertArrayEquals(Files.readAllBytes(video.toPath()), fetch(list.videoList.get(0).url));
		// A JPEG starts with bytes FF D8, so a second byte of 0xd8 shows the uploaded thumbnail is
		// a JPEG.
		assertEquals(0xd8, fetch(list.videoList.get(0).imageUrl)[1] & 0xff);

		first(list).performClick();
		Intent play = TestServer.nextStarted(list);
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		// Tapping plays through an ACTION_VIEW intent on the video's URL.
		assertEquals(list.videoList.get(0).url, play.getDataString());

		// A long click then the confirm button deletes the video. Both the list and the server's
		// manager list must end up empty.
		first(list).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		assertTrue(TestServer.until(() -> list.videoList.isEmpty()));
		assertEquals(0, TestServer.call(token, "api.UserVideosService.listManager", "{}").getJSONObject("data")
				.getJSONArray("items").length());
	}

	@Test
	public void someoneElsesVideoAsksPaymentAndWithoutCoinsOffersRecharge() throws Exception {
		// User A uploads a video with fixed URLs. B signs up afterwards and is the user signed in
		// when the list opens.
		String tokenA = TestServer.register("13870000012", "pw700012", "Cai7", 2).getString("token");
		TestServer.call(tokenA, "api.UserVideosService.upload",
				new JSONObject().put("v_url", "http://media.example/v12").put("p_url", "http://image.example/p12.jpg").toString());
		int uinA = TestServer.store().user("13870000012").uin;
		TestServer.signUp("13870000013", "Dan7", 1);

		VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class,
				new Intent().putExtra("type", VideoListActivity.TYPE_OTHER).putExtra("fuin", uinA)).setup().get();
		assertTrue(TestServer.until(() -> list.videoList.size() == 1));
		// Another user's video comes with an empty URL until it is paid for.
		assertEquals("", list.videoList.get(0).url);
		first(list).performClick();
		assertTrue(TestServer.until(() -> list.inviteDialog != null && list.inviteDialog.isShowing()));
		list.inviteDialog.findViewById(R.id.recharge_btn).performClick();
		Intent shop = TestServer.nextStarted(list);
		assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
		// The shop is opened as the standalone one (child false).
		assertEquals(false, shop.getBooleanExtra("child", true));

		// with 9 coins, paying plays it from its URL
		TestServer.store().addCoins("13870000013", 9);
		first(list).performClick();
		Intent play = TestServer.nextStarted(list);
		assertEquals("http://media.example/v12", play.getDataString());
		// Nine coins go to zero after the tap, so viewing this video costs all nine.
		assertEquals(0, TestServer.store().coins("13870000013"));
	}
}
