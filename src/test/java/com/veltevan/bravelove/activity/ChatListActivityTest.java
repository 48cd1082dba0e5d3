/*
 * Seeds the test server with two chat messages, a gift and a system message, all sent to one
 * recipient. It then opens that recipient's conversation list and reads the rows through the
 * adapter. The rows helper maps each row's title to its texts, so the checks don't depend on row
 * order. The second half clicks the system row, refreshes the list and waits for that row's unread
 * badge to clear.
 */
package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** The conversation list from the local chat rows: a chat with its unread count and the pinned gift and system rows. */
@RunWith(RobolectricTestRunner.class)
public class ChatListActivityTest {

	/** Title -> {last message, unread count or "" when none is shown} of each row. */
	private static Map<String, String[]> rows(ChatListActivity list) {
		Map<String, String[]> m = new HashMap<>();
		// Each row view is built fresh with a null convertView, so it always reflects the
		// adapter's current data.
		for (int i = 0; i < list.adapter.getCount(); i++) {
			View row = list.adapter.getView(i, null, list.listView);
			TextView num = row.findViewById(R.id.num_txt);
			// A hidden badge is stored as "", the value the last check waits for once the system
			// row has been read.
			m.put(((TextView) row.findViewById(R.id.nick_txt)).getText().toString(), new String[] {
					((TextView) row.findViewById(R.id.msg_txt)).getText().toString(),
					num.getVisibility() == View.VISIBLE ? num.getText().toString() : "" });
		}
		return m;
	}

	@Test
	public void listsChatWithUnreadCountAndPinnedGiftAndSystemRows() throws Exception {
		String a = "13890190031", b = "13890190032";
		Store st = TestServer.store();
		String tokenA = TestServer.register(a, TestServer.PW, "阿杰19", 1).getString("token");
		TestServer.signUp(b, "小雪19", 2);
		int ub = st.user(b).uin;
		// A gets five coins before the gift call; the two talk calls leave B a chat whose last
		// message is the second text and whose unread count is 2.
		st.addCoins(a, 5);
		for (String text : new String[] { "在吗", "晚上见" })
			TestServer.call(tokenA, "api.IMService.talk", new JSONObject().put("fuin", ub).put("type", 1).put("content", text).toString());
		TestServer.call(tokenA, "api.UserGiftService.give", new JSONObject().put("fuin", ub).put("type", 1).put("num", 1).toString());
		st.addSystemMessage(ub, "认证通过", "您的身份认证已通过");
		// Delivers the queued pushes before the activity is built, so the local chat rows already
		// hold the three conversations it will list.
		TestServer.pullPushes();

		ChatListActivity list = Robolectric.buildActivity(ChatListActivity.class).setup().get();
		// The three items are the chat with A, the gift row and the system row.
		assertTrue(TestServer.until(() -> list.items.size() == 3));
		Map<String, String[]> rows = rows(list);
		assertEquals("晚上见", rows.get("阿杰19")[0]);
		assertEquals("2", rows.get("阿杰19")[1]);
		assertEquals("1", rows.get(list.getString(R.string.title_gift_record))[1]);
		assertEquals("1", rows.get(list.getString(R.string.title_messages))[1]);

		// Opening the system row opens the messages screen and marks it read for good.
		int sys = 0;
		// The system row is found by its pageSize of -1 rather than by position; the loop expects
		// such an item to exist.
		while (list.items.get(sys).pageSize != -1)
			sys++;
		// List positions run one ahead of item indexes, so the click passes sys + 1.
		list.listView.performItemClick(null, sys + 1, sys + 1);
		assertEquals(MessagesActivity.class.getName(), TestServer.nextStarted(list).getComponent().getClassName());
		list.onRefresh();
		// The refresh reloads the rows; the wait ends once the system badge is hidden, and the
		// chat's count of 2 must be unchanged afterwards.
		assertTrue(TestServer.until(() -> "".equals(rows(list).get(list.getString(R.string.title_messages))[1])));
		assertEquals("2", rows(list).get("阿杰19")[1]);
	}
}
