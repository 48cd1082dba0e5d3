/*
 * Checks that a profile visit made from Home reaches the visited user's Visitors screen. User A
 * opens B's row on Home and waits for B's profile to load. Then B's Home opens Visitors, which
 * must list A once and lead to A's profile.
 */
package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.RealTabs;
import com.veltevan.bravelove.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Opening someone's profile from Home records a visit that they then see in Visitors. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabs.Tabs.class, RealTabs.Group.class, RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Local.class })
public class VisitorActivityTest {

	@Test
	public void profileVisitShowsInTheirVisitors() throws Exception {
		HomePeople p = new HomePeople(24);
		HomeActivity home = p.home(p.a);
		// B's row appears on A's Home only after the people list loads.
		TestServer.until(() -> HomePeople.row(home, p.nickB) != null);
		HomePeople.row(home, p.nickB).findViewById(R.id.top_view).performClick();
		Intent profile = TestServer.nextStarted(home);
		assertEquals(MyActivity.class.getName(), profile.getComponent().getClassName());
		MyActivity my = (MyActivity) TestServer.open(profile);
		// The title shows B's nickname once the profile has loaded, and the visit is checked only
		// after that.
		assertTrue(TestServer.until(() -> p.nickB.equals(my.titleText.getText().toString())));

		// Now signed in as B, whose Visitors screen should list A.
		HomeActivity homeB = p.home(p.b);
		homeB.findViewById(R.id.visitor_txt).performClick();
		VisitorActivity visitors = (VisitorActivity) TestServer.open(TestServer.nextStarted(homeB));
		assertTrue(TestServer.until(() -> !visitors.visitorList.isEmpty()));
		assertEquals(p.nickA, visitors.visitorList.get(0).profile.nickname);
		// Exactly one visit is counted for A.
		assertEquals(1, visitors.visitorList.get(0).visitCount);
		// Position 1 is the first visitor, after the list's leading row. The intent it starts must
		// carry A's uin as fuin.
		visitors.listView.performItemClick(null, 1, 0);
		assertEquals(TestServer.store().user(p.a).uin, TestServer.nextStarted(visitors).getIntExtra("fuin", 0));
	}
}
