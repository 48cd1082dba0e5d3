/*
 * Drives the date inbox and the date record screens against the test server. applyAndInvite gives
 * each test the same three entries: A's application to B's date and two invitations from A to B.
 * Tests sign in as either side, find rows by apply id through at and row, and check both the
 * screen texts and the statuses the server returns. Each click that talks to the server is
 * followed by a wait on the expected toast or row count.
 */
package com.veltevan.bravelove.activity;

import static com.veltevan.bravelove.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The dates inbox, where applications and invitations are accepted, rejected with a reason or cancelled, and the
 * record of one invitation, opened from the inbox, with the buttons its state allows.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

	/**
	 * Fails with the whole response as the message unless retcode is 0, then returns the data
	 * object, or null when there is none.
	 */
	static JSONObject call(String token, String api, String data) throws Exception {
		JSONObject r = TestServer.call(token, api, data);
		assertEquals(r.toString(), 0, r.getInt("retcode"));
		return r.optJSONObject("data");
	}

	/**
	 * B (woman) publishes a date, A (man) applies to it and invites B twice; returns B's token and the apply ids of the
	 * second invitation, the first invitation and the application.
	 */
	static Object[] applyAndInvite(String phoneA, String phoneB) throws Exception {
		// B registers before A; each nickname takes the phone from index 7, so 13880000011 gives
		// Qing_0011.
		String tokenB = TestServer.register(phoneB, TestServer.PW, "Qing_" + phoneB.substring(7), 2).getString("token");
		String tokenA = TestServer.register(phoneA, TestServer.PW, "Lei_" + phoneA.substring(7), 1).getString("token");
		TestServer.store().addCoins(phoneA, 200);
		call(tokenB, "api.UserDatesManagerService.publish", "{\"type\":2,\"date_type\":1,\"content\":\"看电影\"}");
		// The date's id is read back from B's manager list, where the first item is the date just
		// published.
		int dateId = call(tokenB, "api.UserDatesManagerService.listManager", "{}").getJSONArray("items").getJSONObject(0).getInt("id");
		call(tokenA, "api.UserDatesService.apply", "{\"id\":" + dateId + "}");
		String invite = "{\"i_type\":3,\"date_type\":2,\"content\":\"\",\"fuin\":" + TestServer.store().user(phoneB).uin + "}";
		call(tokenA, "api.UserInviteService.invite", invite);
		// The same invitation is sent twice, which makes two separate entries.
		call(tokenA, "api.UserInviteService.invite", invite);
		JSONArray rows = call(tokenB, "api.UserDatesService.dateMsgList", "{}").getJSONArray("items");
		// B's list is read newest first, so ids[1] is the second invitation, ids[2] the first
		// invitation and ids[3] the application.
		return new Object[] { tokenB, rows.getJSONObject(0).getInt("apply_id"), rows.getJSONObject(1).getInt("apply_id"),
				rows.getJSONObject(2).getInt("apply_id") };
	}

	private static InviteActivity inbox(int rows) {
		InviteActivity inbox = Robolectric.buildActivity(InviteActivity.class).setup().get();
		// Waits until the inbox has loaded the expected number of entries.
		assertTrue(TestServer.until(() -> inbox.inviteList.size() == rows));
		return inbox;
	}

	/** The inbox's position of an entry. */
	private static int at(InviteActivity inbox, Object applyId) {
		// The loop has no bound: an absent id ends in an IndexOutOfBoundsException from get rather
		// than a -1. The cast unboxes the id for an int comparison.
		for (int i = 0;; i++)
			if (inbox.inviteList.get(i).applyId == (Integer) applyId)
				return i;
	}

	/** The row the inbox shows for an entry. */
	private static View row(InviteActivity inbox, Object applyId) {
		return inbox.inviteAdapter.getView(at(inbox, applyId), null, inbox.listView);
	}

	private static void clickAndWait(View row, int id, String toast) {
		row.findViewById(id).performClick();
		// Polls until the latest toast equals the expected text, so the server reply has been
		// handled before the caller reads the row again.
		assertTrue(TestServer.until(() -> toast.equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void acceptsRejectsWithAReasonAndCancels() throws Exception {
		Object[] ids = applyAndInvite("13880000012", "13880000011");
		// B is both the date's owner and the invitee, and sees the three entries first.
		TestServer.signIn("13880000011", TestServer.PW);
		InviteActivity inbox = inbox(3);
		assertEquals("接受", text(row(inbox, ids[3]), R.id.accept_btn));
		assertEquals("接受", text(row(inbox, ids[2]), R.id.accept_btn));
		// Accepting the application changes its status text; the first invitation is then rejected
		// through the center button and the reason dialog, and the second reason becomes that
		// row's content.
		clickAndWait(row(inbox, ids[3]), R.id.accept_btn, "约会已接受");
		assertEquals("已同意报名", text(row(inbox, ids[3]), R.id.status_txt));
		row(inbox, ids[2]).findViewById(R.id.center_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.reason_02_btn).performClick();
		assertTrue(TestServer.until(() -> "已拒绝该邀约".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("已拒绝", text(row(inbox, ids[2]), R.id.status_txt));
		assertEquals("距离太远", text(row(inbox, ids[2]), R.id.content_txt));

		// The same entries seen from A: the accepted application, the rejected invitation that can
		// be sent again, and the open second invitation that A can still cancel.
		TestServer.signIn("13880000012", TestServer.PW);
		inbox = inbox(3);
		assertEquals("已同意", text(row(inbox, ids[3]), R.id.status_txt));
		assertEquals("再次邀约", text(row(inbox, ids[2]), R.id.accept_btn));
		assertEquals("取消邀约", text(row(inbox, ids[1]), R.id.accept_btn));
		clickAndWait(row(inbox, ids[1]), R.id.accept_btn, "已取消邀约");
		assertEquals("再次邀约", text(row(inbox, ids[1]), R.id.accept_btn));
		// Once cancelled, the row offers a new invitation, which starts the publish screen with
		// B's uin as fuin.
		row(inbox, ids[1]).findViewById(R.id.accept_btn).performClick();
		Intent again = TestServer.nextStarted(inbox);
		assertEquals(PublishActivity.class.getName(), again.getComponent().getClassName());
		assertEquals(TestServer.store().user("13880000011").uin, again.getIntExtra("fuin", 0));
		JSONArray seenByB = call((String) ids[0], "api.UserDatesService.dateMsgList", "{}").getJSONArray("items");
		java.util.Map<Object, Integer> states = new java.util.HashMap<>();
		for (int i = 0; i < seenByB.length(); i++)
			states.put(seenByB.getJSONObject(i).getInt("apply_id"), seenByB.getJSONObject(i).getInt("apply_status"));
		// The server statuses as B reads them are 4 for the cancelled invitation, 3 for the
		// rejected one and 2 for the accepted application.
		assertEquals(java.util.Map.of(ids[1], 4, ids[2], 3, ids[3], 2), states);
		// The applicant's record of the accepted application.
		DateRecordActivity record = record(inbox, ids[3], 2);
		// The record A opens shows B's nickname on its head row.
		assertEquals("Qing_0011", text(record.adapter.getView(0, null, record.listView), R.id.nick_txt));
		assertEquals("同意了约会", history(record, 2));
		assertEquals("已同意", text(record.findViewById(android.R.id.content), R.id.status_txt));
	}

	@Test
	public void contactOffersARechargeWhenCoinsAreShortElsePaysAndOpensTheChat() throws Exception {
		Object[] ids = applyAndInvite("13880000014", "13880000013");
		// 50 coins are too few to contact B; with 100 the contact succeeds and leaves 2, so the
		// test expects 98 to be taken.
		TestServer.store().setCoins("13880000014", 50);
		TestServer.signIn("13880000014", TestServer.PW);
		InviteActivity inbox = inbox(3);
		assertEquals("联系她", text(row(inbox, ids[3]), R.id.center_btn));
		row(inbox, ids[3]).findViewById(R.id.center_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		assertTrue(TestServer.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recharge_btn) != null));

		// Coins are raised in the store only; the same row is clicked again, and this time the
		// chat opens for B's uin.
		TestServer.store().setCoins("13880000014", 100);
		row(inbox, ids[3]).findViewById(R.id.center_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		Intent chat = TestServer.nextStarted(inbox);
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals(TestServer.store().user("13880000013").uin, chat.getIntExtra("uin", 0));
		assertEquals(2, TestServer.store().coins("13880000014"));
	}

	/** Opens the record of an entry from the inbox, once it holds that many history rows. */
	private static DateRecordActivity record(InviteActivity inbox, Object applyId, int rows) throws Exception {
		// List positions run one ahead of the entries, hence the +1.
		inbox.listView.performItemClick(null, at(inbox, applyId) + 1, 0);
		DateRecordActivity record = (DateRecordActivity) TestServer.open(TestServer.nextStarted(inbox));
		assertTrue(TestServer.until(() -> record.items.size() == rows));
		return record;
	}

	/**
	 * Adapter row 0 is the head with nickname and time, so history row n is adapter position n and
	 * item n - 1.
	 */
	private static String history(DateRecordActivity record, int row) {
		return text(record.adapter.getView(row, null, record.listView), R.id.content_txt);
	}

	@Test
	public void inviteeRejectsOneInvitationWithAReasonInItsRecordAndAcceptsTheOther() throws Exception {
		Object[] ids = applyAndInvite("13880000022", "13880000021");
		TestServer.signIn("13880000021", TestServer.PW);
		InviteActivity inbox = inbox(3);

		DateRecordActivity record = record(inbox, ids[2], 1);
		View head = record.adapter.getView(0, null, record.listView);
		assertEquals("Lei_0022", text(head, R.id.nick_txt));
		// A zero or missing time would format as a 1970 date, so the check excludes that year as
		// well as an empty text.
		assertTrue(text(head, R.id.time_txt).length() > 0 && !text(head, R.id.time_txt).contains("1970"));
		assertEquals("邀约", history(record, 1));
		View screen = record.findViewById(android.R.id.content);
		assertEquals("拒绝", text(screen, R.id.center_btn));
		// Rejecting from the record adds a history row, hence the wait for two items; the first
		// reason becomes part of that row's text.
		record.findViewById(R.id.center_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.reason_01_btn).performClick();
		assertTrue(TestServer.until(() -> record.items.size() == 2));
		assertEquals("已拒绝该邀约", ShadowToast.getTextOfLatestToast());
		assertEquals("已拒绝", text(screen, R.id.status_txt));
		assertEquals("拒绝了约会：时间不合适", history(record, 2));

		DateRecordActivity other = record(inbox, ids[1], 1);
		// Accepting from the record asks for a confirmation first, unlike accepting in the inbox.
		other.findViewById(R.id.accept_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		assertTrue(TestServer.until(() -> other.items.size() == 2));
		assertEquals("已接受", ShadowToast.getTextOfLatestToast());
		assertEquals("已接受", text(other.findViewById(android.R.id.content), R.id.status_txt));
		assertEquals("同意了约会", history(other, 2));
	}
}
