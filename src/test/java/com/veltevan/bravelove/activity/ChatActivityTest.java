/*
 * Drives one-to-one chat between two registered users. The signed-in user is switched by wiping
 * the local message database and running the welcome sign-in again. Messages are checked where
 * they land: in the server's chat store through sentBy, then on the receiving side after
 * pullPushes, in its conversation list, chat screen and local database. Unlocking a chat costs the
 * 98 coins the helpers grant, so the sender ends at 0. Each test uses its own phone numbers
 * because server state lasts from test to test.
 */
package com.veltevan.bravelove.activity;

import static com.veltevan.bravelove.TestServer.PW;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.veltevan.bravelove.MediaStoreFake;
import com.veltevan.bravelove.R;
import com.veltevan.bravelove.TestServer;
import com.veltevan.bravelove.app.db.Database;
import com.veltevan.bravelove.app.db.model.detail.MessageRecord;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/** One-to-one chat: unlock, then text with an emoji, a picture, a voice clip and the location, and the reply. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
	/** The chat screens left open here would otherwise count as showing (and recording) in the tests that follow. */
	@After
	public void leaveChat() {
		ChatActivity.isForeground = false;
		// Also clears a recording state that a test left active.
		ChatActivity.recordState = ChatActivity.RECORD_IDLE;
	}

	static ActivityController<ChatActivity> openChat(int uin, String nick) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("uin", uin)
				.putExtra("nick_name", nick).putExtra("logo_url", "");
		// setup() runs the full start-up lifecycle, so the screen begins loading its conversation
		// at once.
		ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, i).setup();
		// until's result is ignored; a chat that never builds its adapter fails later at the
		// caller's own checks.
		TestServer.until(() -> chat.get().chatAdapter != null);
		return chat;
	}

	/** Another phone: the user signs out (the app wipes its chat rows then) and the other signs in. */
	static void switchTo(String phone) {
		Database db = new Database(RuntimeEnvironment.getApplication());
		db.deleteAll();
		db.close();
		// The welcome flow then runs as the new user, with an empty local message table.
		TestServer.signIn(phone, PW);
	}

	/** Registers A (a man) and B (a woman), pays A's chat with B and signs A in; returns B's uin. */
	static int unlockedChat(String a, String nickA, String b, String nickB) throws Exception {
		Store st = TestServer.store();
		String token = TestServer.register(a, PW, nickA, 1).getString("token");
		TestServer.register(b, PW, nickB, 2);
		int ub = st.user(b).uin;
		// 98 coins: the chat unlock takes exactly this amount, leaving 0, as the first test
		// asserts.
		st.addCoins(a, 98);
		TestServer.call(token, "api.UserShopService.pay", "{\"type\":6101,\"fuin\":" + ub + "}");
		// Signing in after paying means the app loads a chat that is already unlocked.
		TestServer.signIn(a, PW);
		return ub;
	}

	static List<Store.ChatMsg> sentBy(int uin) {
		// Only messages the server received from this uin, in the store's order.
		return TestServer.store().chats().stream().filter(m -> m.from == uin).collect(Collectors.toList());
	}

	/**
	 * Depth-first search for the first view tagged with an EmojiItem; it returns null if the panel
	 * holds none.
	 */
	private static View firstEmoji(View v) {
		if (v.getTag() instanceof ChatActivity.EmojiItem)
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View e = firstEmoji(((ViewGroup) v).getChildAt(i));
				if (e != null)
					return e;
			}
		return null;
	}

	@Test
	public void sendsTextEmojiPictureVoiceAndLocationWhichBReadsInOrderAndAnswers() throws Exception {
		String a = "13890190001", b = "13890190002";
		Application app = RuntimeEnvironment.getApplication();
		Store st = TestServer.store();
		TestServer.register(a, PW, "阿强19", 1);
		TestServer.register(b, PW, "小美19", 2);
		int ua = st.user(a).uin, ub = st.user(b).uin;
		st.addCoins(a, 98);
		// External storage reads as mounted for the picture and voice steps below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(31.25);
		here.setLongitude(121.5);
		// The last GPS fix, at 31.25, 121.5, is what the location message carries and where B's
		// map later centres.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		MediaStoreFake.install();
		File jpeg = MediaStoreFake.photo("chat19.jpg", 0xff808080);

		TestServer.signIn(a, PW);
		ActivityController<ChatActivity> chatA = openChat(ub, "小美19");
		ChatActivity chat = chatA.get();
		// Locked: "contact" pays 98 coins and opens the chat.
		assertEquals(View.GONE, chat.chatView.getVisibility());
		chat.findViewById(R.id.contact_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		assertTrue(TestServer.until(() -> chat.chatView.getVisibility() == View.VISIBLE));
		// 98 - 98 = 0: the unlock took all the coins.
		assertEquals(0, st.coins(a));

		// Text with an emoji from the smiley panel.
		chat.inputEdit.append("你好");
		chat.findViewById(R.id.ic_smile_btn).performClick();
		// Gives the smiley panel time to build its emoji views before they are searched.
		TestServer.idleFor(300);
		View emoji = firstEmoji(chat.smileView);
		emoji.performClick();
		chat.sendButton.performClick();
		// The server holding one message from A shows that the text went out.
		assertTrue(TestServer.until(() -> sentBy(ua).size() == 1));

		// The picture, chosen in the album.
		chat.findViewById(R.id.photo_img).performClick();
		// Kept, because receiveResult needs the very intent that started the chooser.
		Intent pick = TestServer.nextStarted(chat);
		ChooseAlbumActivity album = (ChooseAlbumActivity) TestServer.open(pick);
		GridView grid = album.findViewById(R.id.myGrid);
		// The media store holds one photo, so the grid shows exactly one cell.
		assertTrue(TestServer.until(() -> grid.getChildCount() == 1));
		grid.getChildAt(0).findViewById(R.id.check_btn).performClick();
		album.rightText.performClick();
		// The chooser was built on its own, so its result is handed back to the chat by hand.
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(album).getResultIntent());
		assertTrue(TestServer.until(() -> sentBy(ua).size() == 2));

		// A voice clip: hold the talk button past 1 s; the microphone's bytes land where ServiceClient records.
		chat.findViewById(R.id.ic_record_btn).performClick();
		View talk = chat.findViewById(R.id.record_voice_btn);
		// The press goes down at (10, 10), and the long click then starts recording.
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		talk.performLongClick();
		byte[] voice = "#!AMR\n voice of A".getBytes("UTF-8");
		// Writes the clip into the file the recorder uses, so the upload sends these exact bytes.
		Files.write(new File(chat.recordPath).toPath(), voice);
		// Waits until more than 1.1 s has been recorded, past the 1 s minimum; the release below
		// then sends the clip.
		assertTrue(TestServer.until(() -> ChatActivity.recordTime > 1.1f));
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 10, 10, 0));
		assertTrue(TestServer.until(() -> sentBy(ua).size() == 3));

		// The location, after the app asks.
		chat.findViewById(R.id.loc_img).performClick();
		// Confirms the dialog that asks before the location is shared.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		assertTrue(TestServer.until(() -> sentBy(ua).size() == 4));

		List<Store.ChatMsg> sent = sentBy(ua);
		// The emoji goes out as an img tag holding the item's text, placed right after the typed
		// text.
		assertEquals("你好<img src=\"" + ((ChatActivity.EmojiItem) emoji.getTag()).text + "\">", sent.get(0).content);
		// Stripping the URL prefix gives the store's file key; the stored bytes must equal the
		// JPEG's.
		assertArrayEquals(Files.readAllBytes(jpeg.toPath()), st.file(sent.get(1).content.replace("http://files.example/", "")));
		assertArrayEquals(voice, st.file(sent.get(2).content.replace("http://files.example/", "")));
		// The location is sent as latitude and longitude joined by a comma.
		assertEquals("31.25,121.5", sent.get(3).content);

		// My own messages, the picture and the location too, count as read in my conversation list.
		ChatListActivity mine = Robolectric.buildActivity(ChatListActivity.class).setup().get();
		assertTrue(TestServer.until(() -> mine.items.size() == 1));
		// The unread counter stays hidden, because A's own four messages count as read.
		assertEquals(View.GONE, mine.adapter.getView(0, null, mine.listView).findViewById(R.id.num_txt).getVisibility());

		// B's phone, the app in the background: the pushes are stored and notified.
		chatA.pause().stop().destroy();
		// Ends A's chat screen before the switch, so B's messages are not handled as shown in A's
		// open chat.
		switchTo(b);
		// With the app in the background, the pushes are notified instead of shown in a chat.
		TestServer.appInFront(false);
		TestServer.pullPushes();
		// Four pushes give a single notification.
		assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
		ChatListActivity list = Robolectric.buildActivity(ChatListActivity.class).setup().get();
		assertTrue(TestServer.until(() -> list.items.size() == 1));
		View row = list.adapter.getView(0, null, list.listView);
		// All four messages count as unread for B.
		assertEquals("4", ((TextView) row.findViewById(R.id.num_txt)).getText().toString());
		list.listView.performItemClick(null, 1, 1);
		ActivityController<ChatActivity> chatB = Robolectric.buildActivity(ChatActivity.class, TestServer.nextStarted(list)).setup();
		ChatActivity cb = chatB.get();
		assertTrue(TestServer.until(() -> cb.chatAdapter != null));
		// The four messages arrive as types 1 to 4, in the order they were sent.
		assertArrayEquals(new int[] { 1, 2, 3, 4 }, cb.messages.stream().mapToInt(m -> m.msgType).toArray());
		TextView text = cb.chatAdapter.getView(0, null, cb.listView).findViewById(R.id.chat_from_txt);
		// The first two characters are the typed text; the emoji follows them.
		assertEquals("你好", text.getText().toString().substring(0, 2));
		// Within the first three characters the emoji is drawn as exactly one ImageSpan.
		assertEquals(1, ((Spanned) text.getText()).getSpans(0, 3, ImageSpan.class).length);
		// The picture keeps the server URL that A's upload produced.
		assertEquals(sent.get(1).content, cb.messages.get(1).content);
		TextView seconds = cb.chatAdapter.getView(2, null, cb.listView).findViewById(R.id.chat_from_record_time_txt);
		// A clip of just over 1.1 s shows as whole seconds: 1''.
		assertEquals("1''", seconds.getText().toString());
		// The location opens on the map.
		cb.chatAdapter.getView(3, null, cb.listView).findViewById(R.id.chat_from_mapview).performClick();
		LocActivity loc = (LocActivity) TestServer.open(TestServer.nextStarted(cb));
		// Lets the map screen apply the message's position before it is read.
		TestServer.idleFor(100);
		LatLng centre = ((MapView) loc.findViewById(R.id.map)).getMap().mapStatus.target;
		assertEquals(31.25, centre.latitude, 0);
		assertEquals(121.5, centre.longitude, 0);

		cb.inputEdit.append("收到");
		cb.sendButton.performClick();
		// The reply shows up at the server as B's only message.
		assertTrue(TestServer.until(() -> sentBy(ub).size() == 1));
		chatB.pause().stop().destroy();

		switchTo(a);
		TestServer.pullPushes();
		Database db = new Database(app);
		// Read straight from A's local database after the pushes, with B as the sender and A as
		// the receiver.
		List<MessageRecord> atA = db.queryByUserPair(ub, ua);
		db.close();
		assertEquals(1, atA.size());
		assertEquals("收到", atA.get(0).content);
	}

	@Test
	public void emptyTextIsNotSent() throws Exception {
		String a = "13890190011", b = "13890190012";
		Store st = TestServer.store();
		int ub = unlockedChat(a, "阿明19", b, "小丽19");
		ChatActivity chat = openChat(ub, "小丽19").get();
		// Counts the messages already shown, so that any addition shows up below.
		int shown = chat.messages.size();

		// Typed and wiped again: the button turns back to "more", which opens the panel and sends nothing.
		chat.inputEdit.append("嗨");
		// Clearing the field after typing turns the send button back into the more button.
		chat.inputEdit.setText("");
		chat.sendButton.performClick();
		TestServer.idleFor(300);
		// The press opened the panel, showing that the button acted as more.
		assertEquals(View.VISIBLE, chat.moreView.getVisibility());
		// Nor does the send step itself take an empty field.
		chat.sendMessage(ChatActivity.MSG_TYPE_TEXT, "", 0);
		// Gives any send started by the direct call time to reach the list.
		TestServer.idleFor(300);
		assertEquals(shown, chat.messages.size());
		// Nothing reached the server for B.
		assertTrue(st.chats().stream().noneMatch(m -> m.to == ub));
	}

	@Test
	public void longChatShowsItsNewestMessagesAndVoiceHeldStillIsSent() throws Exception {
		String a = "13890190051", b = "13890190052";
		int ub = unlockedChat(a, "阿亮29", b, "小雪29"), ua = TestServer.store().user(a).uin;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Database db = new Database(RuntimeEnvironment.getApplication());
		// 201 rows from B to A, written straight into the local database with times that rise by
		// 1, so row 201 is the newest.
		for (int i = 1; i <= 201; i++) {
			MessageRecord m = new MessageRecord();
			m.userId = ub;
			m.friendId = ua;
			m.msgType = ChatActivity.MSG_TYPE_TEXT;
			m.content = "第" + i + "条";
			m.time = 1700000000000L + i;
			db.insert(m);
		}
		db.close();
		ChatActivity chat = openChat(ub, "小雪29").get();
		// However many rows the screen loads, its list ends with the newest one.
		assertEquals("第201条", chat.messages.get(chat.messages.size() - 1).content);

		// The finger rests low on the talk button and lifts where it went down.
		chat.findViewById(R.id.ic_record_btn).performClick();
		View talk = chat.findViewById(R.id.record_voice_btn);
		// The press starts low on the button, at y = 150.
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 150, 0));
		talk.performLongClick();
		Files.write(new File(chat.recordPath).toPath(), "#!AMR\n still".getBytes("UTF-8"));
		assertTrue(TestServer.until(() -> ChatActivity.recordTime > 1.1f));
		talk.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 10, 150, 0));
		// The server received the clip, so a press held still and released in place counts as a
		// send.
		assertTrue(TestServer.until(() -> sentBy(ua).size() == 1));
	}

	@Test
	public void shortOfCoinsOffersRechargeAndMoreMenuCallsTextsGivesAndReports() throws Exception {
		String a = "13890190041", b = "13890190042";
		Store st = TestServer.store();
		String ta = TestServer.register(a, PW, "阿伟19", 1).getString("token");
		String tb = TestServer.register(b, PW, "小兰19", 2).getString("token");
		int ub = st.user(b).uin;
		TestServer.signIn(a, PW);
		// A has no coins here, so the contact payment cannot succeed.
		ChatActivity chat = openChat(ub, "小兰19").get();
		chat.findViewById(R.id.contact_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
		// The invite dialog exists only after the server refuses the payment.
		assertTrue(TestServer.until(() -> chat.dialogInvite != null));
		chat.dialogInvite.findViewById(R.id.recharge_btn).performClick();
		assertEquals(ShopActivity.class.getName(), TestServer.nextStarted(chat).getComponent().getClassName());

		// 99 = the 98 the unlock takes + 1 for the rose sent below.
		st.addCoins(a, 99);
		TestServer.call(ta, "api.UserShopService.pay", "{\"type\":6101,\"fuin\":" + ub + "}");
		// A fresh screen, so that it loads the chat the API just unlocked.
		ChatActivity hidden = openChat(ub, "小兰19").get();
		hidden.rightView.performClick();
		// The third entry of the more menu asks for B's phone number.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_03).performClick();
		// B has not allowed the number to be shown, so no call is started.
		assertEquals("该用户不允许查看手机号码", ShadowToast.getTextOfLatestToast());

		// B's setting now allows showing the number; the next screen reads it afresh.
		TestServer.call(tb, "api.UserInfoService.setting", "{\"mobile\":1}");
		ChatActivity open = openChat(ub, "小兰19").get();
		open.rightView.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_03).performClick();
		// Dials B's number, which the user registered with.
		assertEquals("tel:" + b, shadowOf(open).getNextStartedActivity().getDataString());
		open.rightView.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_04).performClick();
		// The fourth entry opens a text message to B.
		assertEquals(Intent.ACTION_SENDTO, shadowOf(open).getNextStartedActivity().getAction());
		// The first gift, a rose for 1 coin.
		open.rightView.performClick();
		// The second entry opens the gift list; its first row is the rose for 1 coin.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_02).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 0, 0);
		assertTrue(TestServer.until(() -> "礼物已送出".equals(ShadowToast.getTextOfLatestToast())));
		// 99 - 98 - 1 = 0 coins left.
		assertEquals(0, st.coins(a));
		open.rightView.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_05).performClick();
		// The fifth entry opens the report dialog, and btn_type_02 files a report of type 2
		// against B.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_type_02).performClick();
		assertTrue(TestServer.until(() -> st.reports().stream().anyMatch(r -> r.fuin == ub && r.type == 2)));
	}
}
