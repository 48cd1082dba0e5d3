/*
 * Robolectric tests drive the home screen against TestServer, with the real tab classes installed
 * as shadows. The first test fills more than one page of people and loads the next page by
 * clicking the last row. It then checks distance and date text in the rows, and applies to dates
 * and cancels one, reading the applications and coins back from the server's store. The second
 * test reports a person from the invite dialog, tries paid chat with no coins, and follows the
 * recharge offer to the shop.
 */
package com.veltevan.bravelove.activity;

import static com.veltevan.bravelove.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.RealTabs;
import com.veltevan.bravelove.TestServer;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home lists people with their data, pages on, and acts on them (apply to a date, pay to chat). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabs.Tabs.class, RealTabs.Group.class, RealTabs.Host.class, RealTabs.Spec.class, RealTabs.Local.class })
public class HomeActivityTest {

	@Test
	public void listsPeopleLoadsNextPageAndAppliesToADate() throws Exception {
		HomePeople p = new HomePeople(21);
		// Registers nine more people, n = 10 to 18, so there are more people than the first page
		// of ten can hold.
		for (int n = 10; n < 19; n++)
			TestServer.register(HomePeople.phone(21, n), TestServer.PW, "他人21-" + n, 2);
		// The 100 coins cover both paid applications below: together they take 98, leaving 2, and
		// cancelling C's application refunds 48, giving the 50 checked at the end.
		TestServer.store().addCoins(p.a, 100);
		// C publishes the date of type 3 that the later steps apply to and cancel.
		TestServer.call(p.tokenC, "api.UserDatesManagerService.publish", "{\"type\":3,\"date_type\":2,\"content\":\"\"}");
		HomeActivity home = p.home(p.a);
		// The first page holds exactly ten people; more only arrive after the last row is clicked.
		assertEquals(10, home.users.size());
		ListAdapter list = home.listView.getAdapter();
		// The adapter's last position is the load-more row, so clicking it requests the next page,
		// and the wait checks that the list grew.
		list.getView(list.getCount() - 1, null, home.listView).performClick();
		assertTrue(TestServer.until(() -> home.users.size() > 10));

		View b = HomePeople.row(home, p.nickB);
		assertEquals("1.0km", text(b, R.id.loc_txt));
		assertTrue(text(b, R.id.date_content_txt).contains("看电影"));
		assertEquals("5.0km", text(HomePeople.row(home, p.nickC), R.id.loc_txt));

		b.findViewById(R.id.apply_txt).performClick();
		// Confirming the dialog sends the application; success is only visible through the toast
		// and B's message list.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		assertTrue(TestServer.until(() -> "已报名".equals(ShadowToast.getTextOfLatestToast())));
		// B's first date message must be A's application, with apply_status 1.
		JSONObject apply = TestServer.call(p.tokenB, "api.UserDatesService.dateMsgList", "{}").getJSONObject("data")
				.getJSONArray("items").getJSONObject(0);
		assertEquals(TestServer.store().user(p.a).uin, apply.getInt("fuin"));
		assertEquals(1, apply.getInt("apply_status"));

		// C's treat date costs what the confirmation says, 49 coins, and cancelling gives 48 back.
		View c = HomePeople.row(home, p.nickC);
		c.findViewById(R.id.apply_txt).performClick();
		assertTrue(((ActionDialog) ShadowDialog.getLatestDialog()).mainText.contains("49金币"));
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		// The server takes the coins before the app has its reply; the row must show the application first.
		assertTrue(TestServer.until(() -> TestServer.store().coins(p.a) == 2
				&& home.users.stream().anyMatch(u -> p.nickC.equals(u.nickname) && u.dates.get(0).status == 2)));
		// Clicking apply on a row already in status 2 opens the cancel confirmation instead of a
		// new application.
		HomePeople.row(home, p.nickC).findViewById(R.id.apply_txt).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		assertTrue(TestServer.until(() -> "报名已取消".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(50, TestServer.store().coins(p.a));
	}

	@Test
	public void reportsFromTheInviteMenuAndPayToChatWithoutCoinsOffersRecharge() throws Exception {
		HomePeople p = new HomePeople(22);
		HomeActivity home = p.home(p.a);
		// The result of this wait is not asserted; a missing row fails at the next line instead.
		TestServer.until(() -> HomePeople.row(home, p.nickB) != null && HomePeople.row(home, p.nickC) != null);
		HomePeople.row(home, p.nickC).findViewById(R.id.apply_txt).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.report_btn).performClick();
		// The second report type is chosen, which is why the stored report must have type 2.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_type_02).performClick();
		int c = TestServer.store().user(p.c).uin;
		assertTrue(TestServer.until(() -> TestServer.store().reports().stream().anyMatch(n -> n.fuin == c && n.type == 2)));
		// No coins were added to A in this test, so paying to chat with B leads to the recharge
		// offer.
		HomePeople.row(home, p.nickB).findViewById(R.id.contact_txt).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		// The recharge dialog appears only after the server answers, so the test waits for it
		// before grabbing the latest dialog.
		TestServer.until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.recharge_btn) != null);
		Dialog recharge = ShadowDialog.getLatestDialog();
		assertNotNull(recharge.findViewById(R.id.recharge_btn));
		recharge.findViewById(R.id.recharge_btn).performClick();
		// The shop opens as the current activity of the MainActivity that hosts home, not as a
		// separate screen.
		assertTrue(((MainActivity) home.getParent()).getCurrentActivity() instanceof ShopActivity);

		// A person sent without infos (no geo) and without dates still gets a row.
		home.users.stream().filter(u -> p.nickC.equals(u.nickname)).findFirst().get().geo = null;
		// Fetching the row again rebuilds it from the changed user, so this proves a null geo does
		// not stop the row from rendering.
		assertTrue(text(HomePeople.row(home, p.nickC), R.id.date_content_txt).startsWith("愿意一起"));
	}
}
