/*
 * Signs a user up, opens the feedback screen and submits twice. The first text is too short and
 * must never reach the server; the second has five characters and must be stored under that user's
 * uin.
 */
package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** Feedback: five or more characters reach the server; a shorter text gets the app's own message. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	@Test
	public void feedbackOfFiveCharactersReachesTheServer() throws Exception {
		TestServer.signUp("13810210021", "Ruo21", 2);
		Store store = TestServer.store();
		int uin = store.user("13810210021").uin;
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		EditText content = (EditText) feedback.findViewById(R.id.content_edit);

		// This text is under five characters with its spaces (four) and without them (two), so it
		// is rejected whether or not it is trimmed.
		content.setText(" 太慢 ");
		feedback.findViewById(R.id.sub_btn).performClick();
		assertEquals(feedback.getString(R.string.dlg_content_short), ShadowToast.getTextOfLatestToast());

		content.setText("打开太慢了");
		feedback.findViewById(R.id.sub_btn).performClick();
		// The screen finishes only after the submit succeeds, so the toast and store checks come
		// after this wait.
		assertTrue(TestServer.until(feedback::isFinishing));
		assertEquals(feedback.getString(R.string.dlg_sub_success), ShadowToast.getTextOfLatestToast());
		// Only the long text reached the server.
		assertEquals(java.util.List.of("打开太慢了"),
				store.feedbacks().stream().filter(n -> n.uin == uin).map(n -> n.content).collect(java.util.stream.Collectors.toList()));
	}
}
