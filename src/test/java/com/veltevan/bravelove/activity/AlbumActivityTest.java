/*
 * Tests the album screens against the server. In the own public album, two media-store photos are
 * added through ChooseAlbumActivity, one is made the cover, both are paged in the viewer, one is
 * moved to the private album, and that one is deleted there. Another user's albums show only their
 * public upload, and a private photo asks for a coin, offers recharge without one and opens once
 * paid. The helpers read cells through the adapter, so no layout pass is needed. Every check of
 * stored state goes to the server's store or to a freshly opened screen.
 */
package com.veltevan.bravelove.activity;

import static com.veltevan.bravelove.TestServer.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevan.bravelove.MediaStoreFake;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;
import com.veltevan.bravelove.ui.widget.zoomimg.PhotoView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** My public and private albums, and someone else's. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

	/** Photo i's cell as the album grid draws it (three to a row). */
	static ViewGroup cell(AlbumActivity a, int i) {
		// Asks for the count first, as a ListView does before any getView; the value itself is not
		// used.
		a.adapter.getCount();
		// Photos fill rows of three: photo 4 is in row 4 / 3 = 1.
		View row = a.adapter.getView(i / 3, null, a.listView);
		// The column is i % 3, so photo 4 sits in middle_view.
		return row.findViewById(new int[] { R.id.left_view, R.id.middle_view, R.id.right_view }[i % 3]);
	}

	static AlbumActivity album(int type, int fuin) {
		// fuin names the album's owner; the own albums pass 0.
		AlbumActivity a = Robolectric.buildActivity(AlbumActivity.class, new Intent().putExtra("type", type).putExtra("fuin", fuin))
				.setup().get();
		// until's result is ignored, so a screen that never finishes loading is returned as it is.
		TestServer.until(() -> a.findViewById(R.id.loading_view).getVisibility() != View.VISIBLE);
		return a;
	}

	/** Long-presses photo i and picks an action of the photo dialog. */
	static void act(AlbumActivity a, int i, int action) {
		// The long press opens the photo dialog, which is the latest dialog; an action id not in
		// it throws a NullPointerException.
		cell(a, i).performLongClick();
		ShadowDialog.getLatestDialog().findViewById(action).performClick();
	}

	@Test
	public void addTwoSetCoverViewMovePrivateAndDelete() throws Exception {
		Store store = TestServer.store();
		// Signing up makes this user the app's signed-in user for the screens below.
		TestServer.signUp("13870000001", "Ava7", 2);
		MediaStoreFake.install();
		MediaStoreFake.photo("red.jpg", 0xffcc2020);
		MediaStoreFake.photo("blue.jpg", 0xff2020cc);

		AlbumActivity mine = album(AlbumActivity.TYPE_OWN, 0);
		mine.rightText.performClick();
		// The add dialog's album button asks for the chooser screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
		// The intent is kept because receiveResult matches it to the request that started the
		// chooser.
		Intent chooseIntent = TestServer.nextStarted(mine);
		ChooseAlbumActivity choose = (ChooseAlbumActivity) TestServer.open(chooseIntent);
		// Waits until both photos in the media store are listed.
		assertTrue(TestServer.until(() -> choose.imagePaths.size() == 2));
		choose.adapter.getView(0, null, null).findViewById(R.id.image_view).performClick();
		Activity preview = TestServer.open(TestServer.nextStarted(choose));
		// A drawable with a real width shows that the preview decoded the picture rather than
		// leaving the view empty.
		assertEquals(320, ((ImageView) preview.findViewById(R.id.iv_photo)).getDrawable().getIntrinsicWidth());
		choose.adapter.getView(0, null, null).findViewById(R.id.check_btn).performClick();
		choose.adapter.getView(1, null, null).findViewById(R.id.check_btn).performClick();
		choose.rightText.performClick();
		// Waits for the chooser to finish, which sets its result intent.
		assertTrue(TestServer.until(choose::isFinishing));
		shadowOf(mine).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
		// later moves the clock, so the album's delayed reload after the upload can run.
		assertTrue(later(() -> mine.photos.size() == 2));
		// both pictures are on the server, stored as uploaded
		for (int i = 0; i < 2; i++)
			assertTrue(store.file(mine.photos.get(i).imageUrl.replace("http://image.example/", "")).length > 0);

		// Photo 1, the blue one, becomes the cover.
		act(mine, 1, R.id.set_cover_btn);
		assertTrue(later(() -> mine.photos.get(1).cover == 1));
		// The cell's third child, at index 2, carries the cover label.
		assertEquals(mine.getString(R.string.text_cover_pic), ((TextView) cell(mine, 1).getChildAt(2)).getText().toString());

		// the full-screen viewer pages through both
		cell(mine, 0).performClick();
		ScanPicActivity viewer = (ScanPicActivity) TestServer.open(TestServer.nextStarted(mine));
		ViewPager pager = viewer.findViewById(R.id.mHackyViewPager);
		// Lets the pager lay out its first page before it is inspected.
		TestServer.idleFor(100);
		assertTrue(pager.getChildAt(0).findViewById(R.id.image) instanceof PhotoView);
		// The counter reads position + 1 over the count: page 0 of 2 shows "1/2".
		assertEquals("1/2", viewer.numText.getText().toString());
		pager.setCurrentItem(1);
		assertEquals("2/2", viewer.numText.getText().toString());

		// Moving photo 0 takes it out of the public list, which leaves only the cover.
		act(mine, 0, R.id.move_serect_btn);
		assertTrue(later(() -> mine.photos.size() == 1));
		// The private album, opened fresh so that it loads from the server.
		AlbumActivity secret = album(AlbumActivity.TYPE_SELECT, 0);
		assertEquals(1, secret.photos.size());
		act(secret, 0, R.id.del_btn);
		assertTrue(later(() -> secret.photos.isEmpty()));
		assertEquals(View.VISIBLE, secret.findViewById(R.id.empty_view).getVisibility());

		// after reopening: the cover alone in public, nothing private
		AlbumActivity reopened = album(AlbumActivity.TYPE_OWN, 0);
		assertEquals(1, reopened.photos.size());
		assertEquals(1, reopened.photos.get(0).cover);
		// A further fresh screen confirms that the server kept no private photo after the delete.
		assertEquals(0, album(AlbumActivity.TYPE_SELECT, 0).photos.size());
	}

	@Test
	public void someoneElsesPrivatePhotoAsksPaymentAndWithoutCoinsOffersRecharge() throws Exception {
		// The owner registers directly through the API and keeps a token for uploading.
		String tokenA = TestServer.register("13870000002", "pw700002", "Eve7", 2).getString("token");
		// One upload per type: type 1 becomes the public photo, as the shared album below shows
		// only eve1.jpg, and type 2 the private one.
		for (int type = 1; type <= 2; type++)
			TestServer.call(tokenA, "api.UserPhotosService.upload", new JSONObject().put("type", type)
					.put("urls", new JSONArray().put(new JSONObject().put("url", "http://image.example/eve" + type + ".jpg"))).toString());
		int uinA = TestServer.store().user("13870000002").uin;
		// signUp signs this second user in, so the screens below are the viewer's.
		TestServer.signUp("13870000003", "Fox7", 1);

		AlbumActivity shared = album(AlbumActivity.TYPE_SHARED, uinA);
		assertEquals(1, shared.photos.size());
		assertEquals("http://image.example/eve1.jpg", shared.photos.get(0).imageUrl);
		AlbumActivity secret = album(AlbumActivity.TYPE_SECRET, uinA);
		cell(secret, 0).performClick();
		// Tapping a locked photo shows the pay dialog instead of the viewer.
		assertTrue(secret.payDialog.isShowing());
		assertEquals("查看需赠她1朵玫瑰（1金币），VIP用户可免费查看",
				((TextView) secret.payDialog.findViewById(R.id.title_txt)).getText().toString());
		secret.payDialog.findViewById(R.id.btn_yes).performClick();
		// The pay request goes to the server, so the invite dialog appears only after the reply.
		assertTrue(TestServer.until(() -> secret.inviteDialog != null && secret.inviteDialog.isShowing()));
		secret.inviteDialog.findViewById(R.id.recharge_btn).performClick();
		assertEquals(ShopActivity.class.getName(), TestServer.nextStarted(secret).getComponent().getClassName());

		// with a coin, paying unlocks the photo for the viewer
		TestServer.store().addCoins("13870000003", 1);
		cell(secret, 0).performClick();
		secret.payDialog.findViewById(R.id.btn_yes).performClick();
		assertTrue(TestServer.until(() -> secret.photos.get(0).unlocked == 1));
		assertEquals("付费成功", ShadowToast.getTextOfLatestToast());
		// 1 - 1 = 0: the unlock took the single coin.
		assertEquals(0, TestServer.store().coins("13870000003"));
		// Once unlocked, a tap opens the viewer and no longer the pay dialog.
		cell(secret, 0).performClick();
		assertEquals(ScanPicActivity.class.getName(), TestServer.nextStarted(secret).getComponent().getClassName());
	}
}
