/*
 * Registers a user, puts two system messages straight into the store, signs in, and walks from the
 * My tab to the message list, one message's detail screen and the clear action. The register
 * call's token is kept so that, after clearing, the server's own list can be read through a direct
 * service call and checked as well as the screen's list.
 */
package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The system messages the server holds for the user: list, open (marks read), clear. */
@RunWith(RobolectricTestRunner.class)
public class MessagesActivityTest {

	@Test
	public void listsOpensAndClearsSystemMessages() throws Exception {
		String token = TestServer.register("13810210001", TestServer.PW, "Qiao21", 1).getString("token");
		Store store = TestServer.store();
		int uin = store.user("13810210001").uin;
		Store.SysMsg first = store.addSystemMessage(uin, "认证通过", "您的身份认证已通过");
		store.addSystemMessage(uin, "新的邀约", "有人邀请您约会");
		TestServer.signIn("13810210001", TestServer.PW);

		// The My tab's "消息" opens them.
		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		my.leftText.performClick();
		MessagesActivity messages = (MessagesActivity) TestServer.open(TestServer.nextStarted(my));
		assertTrue(TestServer.until(() -> messages.msgList.size() == 2));
		// Adapter position 1 holds the message added first, so the list shows newer messages
		// before older ones.
		TextView row = (TextView) messages.msgAdapter.getView(1, null, messages.listView).findViewById(R.id.title_txt);
		assertEquals("认证通过", row.getText().toString());

		// Row 2 of the list (row 0 is the header) is the older message; its detail marks it read.
		messages.listView.performItemClick(null, 2, 2);
		Activity detail = TestServer.open(TestServer.nextStarted(messages));
		assertEquals("您的身份认证已通过", ((TextView) detail.findViewById(R.id.content_txt)).getText().toString());
		// first is the store's own record, so polling its read flag sees the change the detail
		// screen caused at the server.
		assertTrue(TestServer.until(() -> first.read));

		messages.findViewById(R.id.right_txt).performClick();
		// Clearing asks for confirmation first, and only the sure button sends it.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		assertTrue(TestServer.until(() -> "消息已清空".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(0, messages.msgList.size());
		// Both the local list and the server's item list must now be empty.
		assertEquals(0, TestServer.call(token, "api.SystemMsgService.getMsgList", "{}").getJSONObject("data")
				.getJSONArray("items").length());
	}
}
