/*
 * Registers A and has two women each send A a message, so both become A's contacts. It then signs
 * A in and drives the contacts screen and its search box.
 */
package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The address book lists the users A has talked with; the search finds one by part of the nickname. */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

	@Test
	public void listsContactsAndSearchesByNickname() throws Exception {
		TestServer.register("13810210011", TestServer.PW, "Yang21", 1);
		int a = TestServer.store().user("13810210011").uin;
		for (String[] other : new String[][] { { "13810210012", "Xiaoyu21" }, { "13810210013", "Hanmei21" } }) {
			// Each sender's own registration token is used for its message call; A is signed in
			// only after both senders have written.
			String token = TestServer.register(other[0], TestServer.PW, other[1], 2).getString("token");
			TestServer.call(token, "api.IMService.msg", new JSONObject().put("fuin", a).put("type", 1).put("content", "你好").toString());
		}
		TestServer.signIn("13810210011", TestServer.PW);

		ContactActivity contacts = Robolectric.buildActivity(ContactActivity.class).setup().get();
		assertTrue(TestServer.until(() -> contacts.contacts.size() == 2));

		// "aoy" sits inside Xiaoyu21 and not in Hanmei21, so the search must match a substring in
		// the middle of the nickname and leave a single contact.
		TestServer.type(contacts, R.id.search_edit, "aoy");
		contacts.findViewById(R.id.search_btn).performClick();
		assertTrue(TestServer.until(() -> contacts.contacts.size() == 1));
		assertEquals("Xiaoyu21", TestServer.text(contacts.adapter.getView(0, null, contacts.listView), R.id.nick_txt));
	}
}
