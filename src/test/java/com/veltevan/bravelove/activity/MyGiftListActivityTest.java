/*
 * Registers two users, gives the sender 100 coins, sends the first gift from the receiver's
 * profile, then opens the gift history as each user in turn. onlyRow signs in with the given
 * phone, so the history screen loads that user's list; it waits for exactly one gift and renders
 * that row through the adapter.
 */
package com.veltevan.bravelove.activity;

import static com.veltevan.bravelove.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A gift sent from someone's profile is listed in the sender's sent and the receiver's received history. */
@RunWith(RobolectricTestRunner.class)
public class MyGiftListActivityTest {

	private static View onlyRow(String phone) {
		// Signing in switches the session, so the screen built next loads this user's history.
		TestServer.signIn(phone, TestServer.PW);
		MyGiftListActivity list = Robolectric.buildActivity(MyGiftListActivity.class).setup().get();
		assertTrue(TestServer.until(() -> list.gifts.size() == 1));
		return list.adapter.getView(0, null, list.listView);
	}

	@Test
	public void giftSentFromAProfileIsInBothHistories() throws Exception {
		TestServer.register("13880000031", TestServer.PW, "Qing_0031", 2);
		TestServer.register("13880000032", TestServer.PW, "Lei_0032", 1);
		TestServer.store().addCoins("13880000032", 100);
		TestServer.signIn("13880000032", TestServer.PW);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyActivity.class).putExtra("myself", false)
				.putExtra("fuin", TestServer.store().user("13880000031").uin);
		MyActivity profile = (MyActivity) TestServer.open(intent);
		assertTrue(TestServer.until(() -> profile.profile != null));
		profile.findViewById(R.id.option_txt).performClick();
		ListView gifts = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		// Gift 0 costs 1 coin, taking the sender from 100 to 99.
		gifts.performItemClick(null, 0, 0);
		assertTrue(TestServer.until(() -> "礼物已送出".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(99, TestServer.store().coins("13880000032"));

		View sent = onlyRow("13880000032");
		assertEquals("Qing_0031", text(sent, R.id.nick_txt));
		// The sender's row names the receiver and reads "送给她玫瑰".
		assertEquals("送给她玫瑰", text(sent, R.id.content_txt));
		View received = onlyRow("13880000031");
		// The receiver's row shows the same gift from the other side, naming the sender and
		// reading "赠送您玫瑰".
		assertEquals("Lei_0032", text(received, R.id.nick_txt));
		assertEquals("赠送您玫瑰", text(received, R.id.content_txt));
	}
}
