/*
 * Opens the publish screen with a type, a target uin and the nickname "Yue_0001" in its intent,
 * fills the field that type uses, submits, then checks the toast, the finish, the server's lists
 * and the coin balance. The first test publishes a date as one user and invites that user as
 * another. The second checks the input rules and the non-member publish limit, whose dialog leads
 * to the upgrade screen.
 */
package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publish a date, or invite one person, from the publish screen. */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

	private PublishActivity open(int type, int fuin) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class)
				.putExtra("type", type).putExtra("fuin", fuin).putExtra("nick_name", "Yue_0001");
		return (PublishActivity) TestServer.open(intent);
	}

	private void submit(PublishActivity screen, String text) {
		((EditText) screen.findViewById(screen.type % 100 == 1 || screen.type == 100 ? R.id.date_edit : R.id.custom_edit)).setText(text);
		screen.findViewById(R.id.sub_btn).performClick();
	}

	@Test
	public void publishesADateAndInvitesOnePerson() throws Exception {
		TestServer.register("13880000002", TestServer.PW, "Hao_0002", 1);
		TestServer.store().addCoins("13880000002", 100);
		String tokenB = TestServer.signUp("13880000001", "Yue_0001", 2);
		PublishActivity publish = open(PublishActivity.TYPE_GIFT_DATE, 0);
		submit(publish, "500");
		// Success finishes the screen, so the test polls isFinishing before reading the toast.
		assertTrue(TestServer.until(publish::isFinishing));
		assertEquals("已发布", ShadowToast.getTextOfLatestToast());
		JSONArray dates = TestServer.call(tokenB, "api.UserDatesManagerService.listManager", "{}").getJSONObject("data").getJSONArray("items");
		// The amount typed is stored as the date's content, "500".
		assertEquals("500", dates.getJSONObject(0).getString("content"));

		TestServer.signIn("13880000002", TestServer.PW);
		int uinB = TestServer.store().user("13880000001").uin;
		PublishActivity invite = open(PublishActivity.TYPE_REQUEST_INVITE, uinB);
		// An invite is sent with no text typed.
		invite.findViewById(R.id.sub_btn).performClick();
		assertTrue(TestServer.until(invite::isFinishing));
		assertEquals("已邀约", ShadowToast.getTextOfLatestToast());
		JSONObject row = TestServer.call(tokenB, "api.UserDatesService.dateMsgList", "{}").getJSONObject("data").getJSONArray("items").getJSONObject(0);
		assertEquals(2, row.getInt("date_way"));
		// The invite reaches the other user's date messages with date_way 2 and i_type 3.
		assertEquals(3, row.getInt("i_type"));
		// The invite costs 9 coins, taking the inviter from 100 to 91.
		assertEquals(100 - 9, TestServer.store().coins("13880000002"));
	}

	@Test
	public void refusesAnEmptyOrTooSmallAmountAndPastTheLimitOffersVip() throws Exception {
		String token = TestServer.signUp("13880000003", "Lan_0003", 2);
		PublishActivity publish = open(PublishActivity.TYPE_GIFT_DATE, 0);
		// The submit button stays disabled while the field is empty.
		assertFalse(publish.findViewById(R.id.sub_btn).isEnabled());
		submit(publish, "99");
		// 99 is below the 100-coin minimum, so a toast refuses it and the screen stays open.
		assertEquals("邀约最少金额100金币", ShadowToast.getTextOfLatestToast());
		assertFalse(publish.isFinishing());

		// A non-member's second date passes the limit the dialog states.
		TestServer.call(token, "api.UserDatesManagerService.publish", "{\"type\":3,\"date_type\":1,\"content\":\"\"}");
		submit(publish, "300");
		assertTrue(TestServer.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn) != null));
		assertEquals("您当前是非正式会员只能发布1条约会，升级VIP可发布10条", publish.dialog.mainText);
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		Intent next = TestServer.nextStarted(publish);
		assertEquals(UpgradeAuthActivity.class.getName(), next.getComponent().getClassName());
		// Confirming opens the upgrade screen with type 1.
		assertEquals(1, next.getIntExtra("type", 0));
	}
}
