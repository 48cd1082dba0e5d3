/*
 * Drives the shop screen end to end against the test server. openShop registers and signs in a
 * user whose coins are set in the store, builds the standalone shop (child=false) and waits until
 * the balance shows. choosePackage taps a package row and opens the screen it starts. The tests
 * then pay through Alipay or UnionPay, or open the history or the ranking, and check both the
 * screens and the server's store.
 */
package com.veltevan.bravelove.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;
import com.veltevan.bravelove.ui.widget.XListView;
import com.veltevan.bravelove.util.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** The shop's balance, recharge through Alipay and UnionPay, the coin history and the ranking. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

	/**
	 * Kept as a field so a test can pause and resume the shop, which makes it load the balance
	 * again.
	 */
	private ActivityController<ShopActivity> shop;

	/** A signed-in user with the given coins on the standalone shop, once it shows that balance. */
	private ShopActivity openShop(String phone, int coins) throws Exception {
		// The nickname is "N" plus the phone without its first three digits, e.g. "13820000001"
		// gives "N20000001".
		TestServer.register(phone, TestServer.PW, "N" + phone.substring(3), 1);
		TestServer.store().setCoins(phone, coins);
		TestServer.signIn(phone, TestServer.PW);
		shop = Robolectric.buildActivity(ShopActivity.class, new Intent().putExtra("child", false)).setup();
		// The balance arrives asynchronously, so this polls until the text equals the seeded
		// amount, e.g. 50 gives "50".
		assertTrue(TestServer.until(() -> shop.get().coinText.getText().toString().equals("" + coins)));
		return shop.get();
	}

	private ChooseRechargeActivity choosePackage(ShopActivity s, int row) throws Exception {
		s.findViewById(row).performClick();
		return (ChooseRechargeActivity) TestServer.open(TestServer.nextStarted(s));
	}

	@Test
	public void paidRechargeRaisesBalanceAndHistoryListsIt() throws Exception {
		ShopActivity s = openShop("13820000001", 50);
		ChooseRechargeActivity choose = choosePackage(s, R.id.coint_view_01);
		// Feeds the next Alipay call this result code, which the success toast below shows the app
		// treats as paid.
		AliPay.setNextResultForTest("9000");
		choose.findViewById(R.id.zfb_view).performClick();
		assertTrue(TestServer.until(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(choose.isFinishing());
		// Pausing and resuming reloads the balance: 50 plus the 100 coins of row 01 gives 150.
		shop.pause().resume();
		assertTrue(TestServer.until(() -> s.coinText.getText().toString().equals("150")));
		assertEquals(150, TestServer.store().coins("13820000001"));

		s.findViewById(R.id.count_view).performClick();
		MoneyRecordActivity records = (MoneyRecordActivity) TestServer.open(TestServer.nextStarted(s));
		assertTrue(TestServer.until(() -> records.recordList.size() == 1));
		ListAdapter rows = records.listView.getAdapter();
		// Position 1, not 0: the adapter puts a row ahead of the records, so the single record is
		// the second row.
		View row = rows.getView(1, null, records.listView);
		assertEquals("充值", ((TextView) row.findViewById(R.id.title_txt)).getText().toString());
		assertEquals("+100", ((TextView) row.findViewById(R.id.num_txt)).getText().toString());
	}

	@Test
	public void unpaidRechargeShowsTheAppsMessageAndKeepsBalance() throws Exception {
		ShopActivity s = openShop("13820000002", 80);
		ChooseRechargeActivity choose = choosePackage(s, R.id.coint_view_04);
		// No Alipay result is set here, so the call gives the default result, which the toast
		// shows as a user cancel.
		choose.findViewById(R.id.zfb_view).performClick();
		assertTrue(TestServer.until(() -> "用户取消".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(choose.isFinishing());

		choose.findViewById(R.id.unipay_view).performClick();
		Intent payIntent = TestServer.nextStarted(choose);
		Activity pay = TestServer.open(payIntent);
		// Robolectric does not deliver activity results by itself, so the pay screen's code and
		// data are handed back to the choose screen by hand.
		shadowOf(choose).receiveResult(payIntent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
		assertEquals("用户取消了支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		List<Store.Order> orders = new ArrayList<>();
		// Keeps only this user's orders. There are two, one for each attempt (Alipay, then
		// UnionPay), both for row 04.
		for (Store.Order o : TestServer.store().orders())
			if (o.uin == TestServer.store().user("13820000002").uin) orders.add(o);
		assertEquals(2, orders.size());
		assertEquals(5, orders.get(1).goodsType);
		// as row 04 shows: 2100 coins for 198 yuan
		assertEquals(2100, orders.get(1).coins);
		assertEquals(198, orders.get(1).price, 0);
		// Neither attempt is marked paid, so both the screen and the store keep the 80 coins.
		assertFalse(orders.get(0).paid || orders.get(1).paid);
		assertEquals("80", s.coinText.getText().toString());
		assertEquals(80, TestServer.store().coins("13820000002"));
	}

	@Test
	public void rankingListsUsersInTheServersOrder() throws Exception {
		// Three women (gender 2) named W20-3 to W20-5, the users the ranking should order.
		for (int i = 3; i <= 5; i++) TestServer.register("1382000000" + i, "pw", "W20-" + i, 2);
		ShopActivity s = openShop("13820000006", 1200);
		// charm from gifts: W20-5 gets the most, W20-3 the least
		String token = PrefsStore.getLoginToken(s);
		for (int i = 3; i <= 5; i++) {
			int uin = TestServer.store().user("1382000000" + i).uin;
			// Gives gifts of type 7 in counts 300, 400 and 500 to W20-3, W20-4 and W20-5, so W20-5
			// gets the most charm.
			TestServer.call(token, "api.UserGiftService.give", new JSONObject().put("fuin", uin).put("type", 7).put("num", 100 * i).toString());
		}
		s.rightText.performClick();
		TopActivity top = (TopActivity) TestServer.open(TestServer.nextStarted(s));
		// The expected order is the server's own reply to the same top-list call (type 1), not a
		// list built here.
		JSONArray expected = TestServer.call(token, "api.UserAccountService.topList", "{\"type\":1}").getJSONArray("data");
		XListView list = (XListView) top.pager.getChildAt(0).findViewById(R.id.xlistview);
		// The adapter counts two rows beyond the data, so the data rows are at positions 1 to n.
		assertTrue(TestServer.until(() -> list.getAdapter().getCount() - 2 == expected.length()));
		List<String> shown = new ArrayList<>(), want = new ArrayList<>();
		for (int i = 0; i < expected.length(); i++) {
			want.add(expected.getJSONObject(i).getString("nick_name"));
			// i + 1 skips the leading row, so row i lines up with expected entry i.
			View row = list.getAdapter().getView(i + 1, null, list);
			shown.add(((TextView) row.findViewById(R.id.nick_txt)).getText().toString());
		}
		assertEquals(want, shown);
		// Besides matching the server, the gifted users must appear in falling order of gifts:
		// W20-5, then W20-4, then W20-3.
		assertTrue(shown.indexOf("W20-5") < shown.indexOf("W20-4") && shown.indexOf("W20-4") < shown.indexOf("W20-3"));
	}
}
