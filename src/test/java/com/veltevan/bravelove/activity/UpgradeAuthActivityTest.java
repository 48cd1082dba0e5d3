/*
 * Tests the upgrade and verification screen. The VIP test pays in coins from the store: it fails
 * with too few and passes once the store is topped up. The verification tests run as a woman, who
 * goes straight to upload without paying. They check the request the server stores: the website
 * alone for a model, two distinct uploaded photos for identity. Helpers seed the user (signIn),
 * confirm a purchase (buy) and answer the camera with a generated JPEG (takePhoto).
 */
package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.veltevan.bravelove.MediaStoreFake;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Buying VIP from the shop, identity verification with two photos, a model's with her website. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeAuthActivityTest {

	/**
	 * Gender 1 or 2 chooses the path the screen takes. The nickname is "U" plus the phone without
	 * its first three digits.
	 */
	private static void signIn(String phone, int gender, int coins) throws Exception {
		TestServer.register(phone, TestServer.PW, "U" + phone.substring(3), gender);
		TestServer.store().setCoins(phone, coins);
		TestServer.signIn(phone, TestServer.PW);
	}

	/** Once the paid-status reply is in, clicks the upgrade button and confirms the pay dialog. */
	private void buy(UpgradeAuthActivity up) {
		// The button must not be clicked while the loading dialog still waits for the paid-status
		// reply.
		assertTrue(TestServer.until(() -> !up.loadingDialog.isShowing()));
		up.actionButton.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
	}

	@Test
	public void vipWithTooFewCoinsPromptsRechargeAndWithEnoughShowsOnProfile() throws Exception {
		// 100 coins is below the VIP price, so the purchase must stop at the invite dialog.
		signIn("13820000011", 1, 100);
		Activity shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("child", false)).setup().get();
		shop.findViewById(R.id.vip_view).performClick();
		UpgradeAuthActivity up = (UpgradeAuthActivity) TestServer.open(TestServer.nextStarted(shop));
		buy(up);
		assertTrue(TestServer.until(() -> up.inviteDialog != null && up.inviteDialog.isShowing()));
		up.inviteDialog.findViewById(R.id.recharge_btn).performClick();
		// The recharge button opens the shop, and the failed purchase took no coins.
		assertEquals(ShopActivity.class.getName(), TestServer.nextStarted(up).getComponent().getClassName());
		assertEquals(100, TestServer.store().coins("13820000011"));

		// Tops up directly in the store and retries on the same screen, which must read the new
		// balance from the server.
		TestServer.store().setCoins("13820000011", 700);
		buy(up);
		assertTrue(TestServer.until(() -> "恭喜您，成功升级为VIP用户".equals(ShadowToast.getTextOfLatestToast())));
		// 700 minus the price leaves 102, so VIP costs 598 coins here.
		assertEquals(102, TestServer.store().coins("13820000011"));
		// A fresh profile screen must show the VIP icon and the member text once it loads.
		MyActivity me = Robolectric.buildActivity(MyActivity.class).setup().get();
		assertTrue(TestServer.until(() -> me.findViewById(R.id.ic_vip).getVisibility() == View.VISIBLE));
		assertEquals("您当前是VIP会员", MyActivityTest.text(me, R.id.member_level_txt));
	}

	@Test
	public void modelVerificationIsStoredWithTheWebsiteAlone() throws Exception {
		signIn("13820000013", 2, 0);
		// Opened for profession verification rather than from the shop.
		UpgradeAuthActivity up = Robolectric.buildActivity(UpgradeAuthActivity.class,
				new Intent().putExtra("type", UpgradeAuthActivity.AUTH_PROFESSION)).setup().get();
		up.actionButton.performClick();
		ProfessionAuthChooseActivity choose = (ProfessionAuthChooseActivity) TestServer.open(TestServer.nextStarted(up));
		// Picks the fourth entry (position 3, id 3), which the stored type 2003 below ties to the
		// model choice.
		choose.listView.performItemClick(null, 3, 3);
		IdentityAuthActivity auth = (IdentityAuthActivity) TestServer.open(TestServer.nextStarted(choose));
		// Without the website the app asks for it, and no progress dialog is left blocking the screen.
		auth.findViewById(R.id.sub_btn).performClick();
		// Submitting with an empty website gives the prompt string at once, with no server call.
		assertEquals(auth.getString(R.string.dlg_input_websize_name), ShadowToast.getTextOfLatestToast());
		assertTrue(auth.loadingDialog == null || !auth.loadingDialog.isShowing());
		((EditText) auth.findViewById(R.id.website_edit)).setText("http://models.example/u13");
		auth.findViewById(R.id.sub_btn).performClick();
		assertTrue(TestServer.until(() -> "认证信息已提交".equals(ShadowToast.getTextOfLatestToast())));
		Store store = TestServer.store();
		// The stored request must be of type 2003, with the website as its whole content.
		assertTrue(store.authRequests().stream().anyMatch(r -> r.uin == store.user("13820000013").uin && r.type == 2003
				&& "http://models.example/u13".equals(r.content)));
	}

	/** Taps a photo area, chooses the camera and answers as the camera app, with a picture made here. */
	private void takePhoto(IdentityAuthActivity auth, int view, int color) throws Exception {
		// Taps the photo area, then the camera button in the dialog that pops up.
		auth.findViewById(view).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_camara).performClick();
		Intent camera = TestServer.nextStarted(auth);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Writes a JPEG of the given colour to the path the app passed as EXTRA_OUTPUT, as a
		// camera app would.
		MediaStoreFake.jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), color);
		// The data is null because the photo is in the file, not in the result.
		shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, null);
	}

	@Test
	public void identityVerificationUploadsTwoPhotosAndIsPending() throws Exception {
		// Mounted storage lets the app use an external path for the photo.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MediaStoreFake.install();
		signIn("13820000012", 2, 0);
		UpgradeAuthActivity up = Robolectric.buildActivity(UpgradeAuthActivity.class,
				new Intent().putExtra("type", UpgradeAuthActivity.AUTH_IDENTITY)).setup().get();
		// women go on to the upload screen without paying
		up.actionButton.performClick();
		IdentityAuthActivity auth = (IdentityAuthActivity) TestServer.open(TestServer.nextStarted(up));
		// With no photo the app asks for the front side first.
		auth.findViewById(R.id.sub_btn).performClick();
		assertEquals("请上传身份证正面照", ShadowToast.getTextOfLatestToast());

		// Red here and blue below make two different files, so the two stored URLs must differ.
		takePhoto(auth, R.id.front_photo_view, Color.RED);
		assertTrue(TestServer.until(() -> auth.frontUrl != null));
		auth.findViewById(R.id.sub_btn).performClick();
		assertEquals("请上传手持身份证正面照", ShadowToast.getTextOfLatestToast());
		takePhoto(auth, R.id.group_photo_view, Color.BLUE);
		assertTrue(TestServer.until(() -> auth.groupUrl != null));

		auth.findViewById(R.id.sub_btn).performClick();
		assertTrue(TestServer.until(() -> "认证信息已提交".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(auth.isFinishing());
		Store store = TestServer.store();
		Store.AuthReq req = null;
		for (Store.AuthReq r : store.authRequests()) if (r.uin == store.user("13820000012").uin) req = r;
		assertNotNull(req);
		assertEquals("identity", req.kind);
		assertFalse(req.approved);
		assertFalse(req.iUrl.equals(req.uUrl));
		// The stored file is looked up by the last path segment of its URL, e.g. ".../abc.jpg"
		// gives "abc.jpg".
		assertNotNull(store.file(req.iUrl.substring(req.iUrl.lastIndexOf('/') + 1)));
		assertNotNull(store.file(req.uUrl.substring(req.uUrl.lastIndexOf('/') + 1)));
		// The request is pending (approved false), so the user's identity field stays 0.
		assertEquals(0, store.user("13820000012").identity);
	}
}
