package com.veltevan.bravelove.activity;

import static com.veltevan.bravelove.activity.InviteActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J16: one invitation's record, opened from the inbox, with the buttons its state allows. */
@RunWith(RobolectricTestRunner.class)
public class DateRecordActivityTest {

	private static DateRecordActivity record(InviteActivity inbox, Object applyId, int rows) throws Exception {
		inbox.listView.performItemClick(null, InviteActivityTest.at(inbox, applyId) + 1, 0);
		DateRecordActivity record = (DateRecordActivity) TestServer.open(TestServer.nextStarted(inbox));
		assertTrue(TestServer.until(() -> record.items.size() == rows));
		return record;
	}

	private static String shows(DateRecordActivity record, int id) {
		return text(record.findViewById(android.R.id.content), id);
	}

	private static String history(DateRecordActivity record, int row) {
		return text(record.adapter.getView(row, null, record.listView), R.id.content_txt);
	}

	@Test
	public void inviteeRejectsOneInvitationWithAReasonAndAcceptsTheOther() throws Exception {
		Object[] ids = InviteActivityTest.applyAndInvite("13880000022", "13880000021");
		TestServer.signIn("13880000021", "pw123456");
		InviteActivity inbox = InviteActivityTest.inbox(3);

		DateRecordActivity record = record(inbox, ids[2], 1);
		assertEquals("Lei_0022", text(record.adapter.getView(0, null, record.listView), R.id.nick_txt));
		assertEquals("邀约", history(record, 1));
		assertEquals("拒绝", shows(record, R.id.center_btn));
		record.findViewById(R.id.center_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.reason_01_btn).performClick();
		assertTrue(TestServer.until(() -> record.items.size() == 2));
		assertEquals("已拒绝该邀约", ShadowToast.getTextOfLatestToast());
		assertEquals("已拒绝", shows(record, R.id.status_txt));
		assertEquals("拒绝了约会：时间不合适", history(record, 2));

		DateRecordActivity other = record(inbox, ids[1], 1);
		other.findViewById(R.id.accept_btn).performClick();
		View sure = ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn);
		sure.performClick();
		assertTrue(TestServer.until(() -> other.items.size() == 2));
		assertEquals("已接受", ShadowToast.getTextOfLatestToast());
		assertEquals("已接受", shows(other, R.id.status_txt));
		assertEquals("同意了约会", history(other, 2));
	}
}
