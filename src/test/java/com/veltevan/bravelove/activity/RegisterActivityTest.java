/*
 * Drives the whole sign-up chain screen by screen, taking each next screen from the intent the
 * previous one started and opening it with TestServer.open. A fake media store holds one photo for
 * the album, the SMS code is read from the store once the request lands, and the album's result is
 * handed back to SetImageActivity by hand. After the basic info is sent, the test checks the
 * store's user record, the first bytes of the uploaded avatar, the saved login mobile and the
 * alias. The second test checks the code button's 60-second countdown and that a bad nickname or
 * password stops sign-up with a toast.
 */
package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.veltevan.bravelove.TestServer.type;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.TextView;

import com.veltevan.bravelove.MediaStoreFake;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;
import com.veltevan.bravelove.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Sign up from the launcher (gender, phone + SMS code, picture from the gallery, crop, upload, basic info). */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	/** Picks item i of the list in the picker dialog showing now. */
	private static void pick(int listId, int i) {
		ListView list = ShadowDialog.getLatestDialog().findViewById(listId);
		// Clicks position i of the dialog's list, with an item id of 0.
		list.performItemClick(null, i, 0);
	}

	@Test
	public void signUpFromLauncherToMain() throws Exception {
		String phone = "13840000001";
		Store store = TestServer.store();
		MediaStoreFake.install();
		MediaStoreFake.photo("made.jpg", Color.rgb(200, 60, 90));

		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// One second of idle time lets the welcome screen start the next screen.
		TestServer.idleFor(1000);
		Activity gender = TestServer.open(TestServer.nextStarted(welcome));
		// This choice gives the gender 2 asserted at the end.
		gender.findViewById(R.id.femail_view).performClick();

		Activity register = TestServer.open(TestServer.nextStarted(gender));
		type(register, R.id.phone_edit, phone);
		register.findViewById(R.id.get_code_btn).performClick();
		// The code exists only once the request reaches the server, so the test polls the store
		// for it.
		assertTrue(TestServer.until(() -> store.smsCode(phone) != null));
		type(register, R.id.code_edit, store.smsCode(phone));
		type(register, R.id.nick_edit, "Yue");
		type(register, R.id.pwd_edit, "secret41");
		type(register, R.id.repwd_edit, "secret41");
		register.findViewById(R.id.next_btn).performClick();

		SetImageActivity setImage = (SetImageActivity) TestServer.open(TestServer.nextStarted(register));
		setImage.findViewById(R.id.btn_album).performClick();
		Intent albumIntent = TestServer.nextStarted(setImage);
		ChooseAlbumActivity album = (ChooseAlbumActivity) TestServer.open(albumIntent);
		assertTrue(TestServer.until(() -> album.imagePaths.size() == 1));
		// Ticks the album's only photo; rightText then confirms the choice.
		album.adapter.getView(0, null, null).findViewById(R.id.check_btn).performClick();
		album.rightText.performClick();
		// The album ran as its own activity, so its result intent is passed to SetImageActivity by
		// hand.
		shadowOf(setImage).receiveResult(albumIntent, Activity.RESULT_OK, shadowOf(album).getResultIntent());

		ClipPictureActivity clip = (ClipPictureActivity) TestServer.open(TestServer.nextStarted(setImage));
		// The crop screen needs a laid-out image view, so the test waits for a width above 0.
		assertTrue(TestServer.until(() -> clip.clipImageView.getWidth() > 0));
		clip.findViewById(R.id.btn_sure).performClick();

		BaseInfoActivity info = (BaseInfoActivity) TestServer.open(TestServer.nextStarted(clip));
		assertTrue(TestServer.until(() -> info.userInfo != null));
		info.findViewById(R.id.age_view).performClick();
		// Age item 5: the stored age must equal info.age, whatever value that item holds.
		pick(R.id.listview, 5);
		info.findViewById(R.id.addr_view).performClick();
		// Item 0 of the right-hand list gives the location that is stored as location_0 and
		// location_1 and reads "北京东城区" when joined.
		pick(R.id.right_listview, 0);
		info.findViewById(R.id.dating_intention_view).performClick();
		// Item 2 is stored as intent 2.
		pick(R.id.listview, 2);
		info.findViewById(R.id.sub_btn).performClick();
		assertEquals(MainActivity.class.getName(), TestServer.nextStarted(info).getComponent().getClassName());

		Store.User u = store.user(phone);
		assertEquals("Yue", u.nick);
		assertEquals(2, u.gender);
		// The crop was uploaded as a JPEG and made the avatar.
		byte[] avatar = new java.net.URL(u.logo).openStream().readAllBytes();
		// The first byte goes in the low half, so a file that starts FF D8, the JPEG start marker,
		// gives 0xd8ff.
		assertEquals(0xd8ff, (avatar[0] & 0xff) | (avatar[1] & 0xff) << 8);
		assertEquals(info.age, ((Number) u.infos.get("age")).intValue());
		assertEquals("北京东城区", "" + u.infos.get("location_0") + u.infos.get("location_1"));
		assertEquals(2, ((Number) u.infos.get("intent")).intValue());
		assertEquals(phone, PrefsStore.getLoginMobile(info));
		assertEquals("" + u.uin, cn.jpush.android.b.f.alias);
	}

	@Test
	public void codeCountdownAndBadNicknameOrPasswordsSendNothing() throws Exception {
		String phone = "13840000002";
		Store store = TestServer.store();
		Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.phone_edit, phone);
		register.findViewById(R.id.get_code_btn).performClick();
		assertTrue(TestServer.until(() -> store.smsCode(phone) != null));
		// The get-code button waits out a 60 s countdown before it can send again.
		TextView getCode = register.findViewById(R.id.get_code_btn);
		// After the code is sent, the button stays disabled while the countdown runs.
		assertTrue(TestServer.until(() -> !getCode.isEnabled()));
		// Sixty seconds of idle time run out the countdown, which enables the button again and
		// gives back its text.
		TestServer.idleFor(60000);
		assertTrue(getCode.isEnabled());
		assertEquals("获取验证码", getCode.getText().toString());
		type(register, R.id.code_edit, store.smsCode(phone));
		// {nickname, password, repeated password, the app's message}
		String[][] cases = { { "", "secret42", "secret42", "请输入昵称" }, { "Qin", "12345", "12345", "密码至少6位" },
				{ "Qin", "secret42", "secret24", "两次输入的密码不一致" } };
		// Each case must be refused on the device with its own toast, in the order nickname,
		// password length, then match.
		for (String[] c : cases) {
			type(register, R.id.nick_edit, c[0]);
			type(register, R.id.pwd_edit, c[1]);
			type(register, R.id.repwd_edit, c[2]);
			register.findViewById(R.id.next_btn).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// Time for a nickname check and a register round trip, had either been sent: no user.
		for (int i = 0; i < 5; i++) {
			Thread.sleep(200);
			TestServer.idleFor(10);
		}
		assertNull(store.user(phone));
	}
}
