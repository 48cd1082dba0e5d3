/*
 * Sends a chat message through the server's talk call and pulls the resulting push into
 * MyReceiver. With the app in the background, the test checks the stored, unread record and the
 * notification that opens the chat with the sender. It then opens that chat with the app in front.
 * The next message must appear in the chat, be marked read and raise no notification.
 * ChatActivity.isForeground is static, so it is reset after each test.
 */
package com.veltevan.bravelove.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;
import com.veltevan.bravelove.activity.ChatActivity;
import com.veltevan.bravelove.app.db.Database;
import com.veltevan.bravelove.app.db.model.detail.MessageRecord;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.Store;

/** A pushed chat message is stored; away from the app it is notified, in the open chat it shows at once. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
	/** The chat left open here would otherwise count as showing in the tests that follow. */
	@After
	public void leaveChat() {
		// Static, so without the reset it would carry over to later tests.
		ChatActivity.isForeground = false;
	}

	private static void receive(String token, int to, String text) throws Exception {
		// Sends a type-1 message to the given uin, then delivers the waiting pushes at once rather
		// than by polling.
		TestServer.call(token, "api.IMService.talk", new JSONObject().put("fuin", to).put("type", 1).put("content", text).toString());
		TestServer.pullPushes();
	}

	@Test
	public void storesPushNotifiesWhileAwayAndShowsItInTheOpenChat() throws Exception {
		String a = "13890190021", b = "13890190022";
		Application app = RuntimeEnvironment.getApplication();
		Store st = TestServer.store();
		// A (gender 1) sends, and B (gender 2) receives.
		String tokenA = TestServer.register(a, TestServer.PW, "阿文19", 1).getString("token");
		TestServer.signUp(b, "小芳19", 2);
		int ua = st.user(a).uin, ub = st.user(b).uin;

		// With the app in the background the push must produce a notification.
		TestServer.appInFront(false);
		receive(tokenA, ub, "在吗");
		Database db = new Database(app);
		// The first stored message between A and B, still unread (isRead 0).
		MessageRecord got = db.queryByUserPair(ua, ub).get(0);
		assertEquals("在吗", got.content);
		assertEquals("阿文19", got.nickName);
		assertEquals(0, got.isRead);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		ShadowNotificationManager notes = shadowOf(nm);
		// The notification's tap intent must open ChatActivity with the sender's uin.
		Intent tap = shadowOf(notes.getAllNotifications().get(0).contentIntent).getSavedIntent();
		assertEquals(ChatActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals(ua, tap.getIntExtra("uin", 0));

		// The notification opens the chat; with the app in front the next message shows there, read, not notified.
		nm.cancelAll();
		// With the app in front, the next push must skip the notification.
		TestServer.appInFront(true);
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, tap).setup().get();
		assertTrue(TestServer.until(() -> chat.listView.getAdapter() != null));
		// The adapter is wrapped for the list's header, and the inner one counts only messages:
		// one so far.
		ListAdapter shown = ((HeaderViewListAdapter) chat.listView.getAdapter()).getWrappedAdapter();
		assertEquals(1, shown.getCount());
		// The open chat finds a pushed row by its time in seconds: the next message comes in a later second.
		assertTrue(TestServer.until(() -> System.currentTimeMillis() / 1000 > got.time));
		receive(tokenA, ub, "我到了");
		// The push is shown in the open chat right away, as the second row.
		assertEquals(2, shown.getCount());
		TextView last = shown.getView(1, null, chat.listView).findViewById(R.id.chat_from_txt);
		assertEquals("我到了", last.getText().toString());
		assertEquals(1, db.queryByUserPair(ua, ub).get(1).isRead);
		// Zero, because the first notification was cancelled and the second push raised none.
		assertEquals(0, notes.size());
		db.close();
	}
}
