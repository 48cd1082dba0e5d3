// Stand-in for the app's backend server, used for tests and local runs: the in-memory store and its Java API for tests.
package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/** Everything the stand-in server knows. Every method locks the store, as the HTTP handlers do. */
public final class Store {
	public static final class User {
		public final int uin;
		public String mobile, pwd, nick;
		public int gender;
		public String logo = "", sLogo = "", privateLogo = "", soundUrl = "";
		public int jobType, identity, vip, honor, member, userLevel = 1, fee, coins, soundTime;
		public double lat, lng;
		public boolean located;
		public long updateTime;
		public final Map<String, Object> infos = Json.obj("location_0", "", "location_1", "", "hometown_0", "", "hometown_1", "",
				"age", 0, "height", 0, "weight", 0, "edu", 0, "income", 0, "job", 0, "marry", 0, "intent", -1,
				"bust", 0, "waistline", 0, "hips", 0, "love_about", "", "sex_about", "");
		public final Map<String, Object> settings = Json.obj("top", 1, "fujin", 1, "pho", 1, "abountme", 1, "mobile", 0, "sms", 1, "huodong", 1);
		public List<Object> labels = new ArrayList<>();
		/** Pay types bought once for good: 6006 VIP, 6001/6002 verification fees, 6010-6012 diamonds. */
		public final Set<Integer> bought = new HashSet<>();

		User(int uin) { this.uin = uin; }
	}

	public static final class Photo {
		public int id, uin, type, cover, status = 1;
		public String url, blur;
		public long time;
	}

	public static final class Video {
		public int id, uin, status = 1;
		public String url, photo, blur;
		public long time;
	}

	/** A published date (UserDatesManagerService). status 1 open, 0 deleted. */
	public static final class DateItem {
		public int id, uin, iType, dateType, status = 1;
		public String content;
		public long time, topTime;
	}

	/** An application to a published date (way 1) or a direct invitation (way 2). uin = date owner or inviter, fuin = applicant or invitee. */
	public static final class Apply {
		public int id, dateId, way, uin, fuin, iType, dateType, status, reason, fee;
		public String content;
		public long time, update;
		public final List<Map<String, Object>> history = new ArrayList<>();
	}

	public static final class Gift { public int from, to, type, num; public long time; }
	/** froms 1 = spent, 2 = gained. */
	public static final class CoinRec { public int uin, froms, type, num; public long time; }
	public static final class SysMsg { public int id, uin; public String title, content; public long time; public boolean read; }
	public static final class ChatMsg { public int from, to, type; public String content, extras; public long time; }
	public static final class Order { public String id; public int uin, goodsType, payType, coins; public double price; public boolean paid; }
	/** A verification request: kind "identity" or "job". */
	public static final class AuthReq { public int uin, type; public String kind, iUrl, uUrl, content; public long time; public boolean approved; }
	public static final class Note { public int uin, fuin, type; public String content; public long time; }

	/** Coin prices of the pay types. */
	public static final Map<Integer, Integer> PRICES = Map.of(6100, 9, 6101, 98, 6102, 1, 6103, 2, 6006, 598,
			6001, 298, 6002, 298, 6010, 5998, 6011, 16998, 6012, 36998);
	/** Coins and price in yuan of the recharge packages by goods_type, as the shop's rows show them (row 04 sends 5, row 05 sends 4). */
	public static final Map<Integer, int[]> GOODS = Map.of(1, new int[] { 100, 10 }, 2, new int[] { 300, 30 }, 3, new int[] { 1000, 98 },
			5, new int[] { 2100, 198 }, 4, new int[] { 5200, 498 });

	final Random random = new Random();
	int nextUin = 1001, nextId = 1, nextOrder = 1;
	final Map<Integer, User> users = new LinkedHashMap<>();
	final Map<String, Integer> tokens = new HashMap<>();
	final Map<String, String> smsCodes = new HashMap<>();
	final List<Photo> photos = new ArrayList<>();
	final List<Video> videos = new ArrayList<>();
	final List<DateItem> dates = new ArrayList<>();
	final List<Apply> applies = new ArrayList<>();
	final List<Gift> gifts = new ArrayList<>();
	final List<CoinRec> coinRecs = new ArrayList<>();
	final List<SysMsg> sysMsgs = new ArrayList<>();
	final List<ChatMsg> chats = new ArrayList<>();
	final Map<String, Order> orders = new LinkedHashMap<>();
	final List<AuthReq> authReqs = new ArrayList<>();
	final List<Note> reports = new ArrayList<>(), feedbacks = new ArrayList<>();
	/** owner uin -> visitor uin -> {count, last time}. */
	final Map<Integer, Map<Integer, long[]>> visits = new HashMap<>();
	/** "buyer:type:target" for 6100/6102/6103 unlocks, "talk:a:b" (a < b) for open chats. */
	final Set<String> unlocks = new HashSet<>();
	final Map<String, Integer> uploadTokens = new HashMap<>();
	final Map<String, byte[]> files = new HashMap<>();
	final Map<String, List<Map<String, String>>> pushes = new HashMap<>();
	String newestVersion = "1.0", downUrl = "http://files.example/bravelove.apk", updateMsg = "";
	boolean forcedUpdate;

	static long now() { return System.currentTimeMillis() / 1000; }

	int newId() { return nextId++; }

	// ---- Java API for tests ----

	public synchronized User user(String phone) {
		for (User u : users.values()) if (phone.equals(u.mobile)) return u;
		return null;
	}

	public synchronized List<User> users() { return new ArrayList<>(users.values()); }

	/** The last SMS code made for that phone, or null. */
	public synchronized String smsCode(String phone) { return smsCodes.get(phone); }

	public synchronized int coins(String phone) { return user(phone).coins; }

	/** Credits coins (history type 0, shown as a recharge). */
	public synchronized void addCoins(String phone, int coins) { credit(user(phone), 0, coins); }

	public synchronized void setCoins(String phone, int coins) { user(phone).coins = coins; }

	public synchronized String newestVersion() { return newestVersion; }

	/** Sets what checkAppVersion answers: clients older than version get downUrl; forced = is_update 1. */
	public synchronized void setNewestVersion(String version, String downUrl, String msg, boolean forced) {
		newestVersion = version;
		if (downUrl != null) this.downUrl = downUrl;
		updateMsg = msg == null ? "" : msg;
		forcedUpdate = forced;
	}

	/** Returns and clears the pushes queued for an alias. Each has "message" and "extras" (JSON text). */
	public synchronized List<Map<String, String>> pullPushes(String alias) {
		List<Map<String, String>> l = pushes.remove(alias);
		return l == null ? new ArrayList<>() : l;
	}

	public synchronized List<Order> orders() { return new ArrayList<>(orders.values()); }

	/** Marks a recharge order paid (the payment provider's confirmation) and credits its coins. */
	public synchronized boolean payOrder(String orderId) {
		Order o = orders.get(orderId);
		if (o == null || o.paid) return false;
		o.paid = true;
		User u = users.get(o.uin);
		u.fee = 1;
		credit(u, o.goodsType, o.coins);
		if (o.coins >= 2100) makeVip(u);
		return true;
	}

	/** VIP, and member_lever 2, the level member_type names "VIP会员" on the profile. */
	static void makeVip(User u) {
		u.vip = 1;
		u.member = Math.max(u.member, 2);
	}

	/** Adds a system message for a user and pushes it (extras type 3). */
	public synchronized SysMsg addSystemMessage(int uin, String title, String content) {
		SysMsg m = new SysMsg();
		m.id = newId(); m.uin = uin; m.title = title; m.content = content; m.time = now();
		sysMsgs.add(m);
		push(uin, content, "3", Json.obj("type", "3", "uin", "0", "fuin", "" + uin, "t", "" + m.time, "voice_time", "0",
				"logo_url", "", "nick_name", title));
		return m;
	}

	public synchronized List<AuthReq> authRequests() { return new ArrayList<>(authReqs); }

	public synchronized List<ChatMsg> chats() { return new ArrayList<>(chats); }

	public synchronized List<Note> reports() { return new ArrayList<>(reports); }

	public synchronized List<Note> feedbacks() { return new ArrayList<>(feedbacks); }

	public synchronized byte[] file(String name) { return files.get(name); }

	/** Stores bytes served by GET /name on every host (e.g. the APK behind the update downurl). */
	public synchronized void putFile(String name, byte[] bytes) { files.put(name, bytes); }

	// ---- helpers used by the API ----

	void credit(User u, int type, int num) {
		u.coins += num;
		coinRec(u.uin, 2, type, num);
	}

	/** Takes coins; false (nothing taken) when the balance is short. */
	boolean charge(User u, int type, int num) {
		if (u.coins < num) return false;
		if (num == 0) return true;
		u.coins -= num;
		coinRec(u.uin, 1, type, num);
		return true;
	}

	void coinRec(int uin, int froms, int type, int num) {
		CoinRec r = new CoinRec();
		r.uin = uin; r.froms = froms; r.type = type; r.num = num; r.time = now();
		coinRecs.add(r);
	}

	/** Queues a custom push message for alias = uin, in the shape MyReceiver reads: extras {"type":..,"msg":"<json text>"}. */
	void push(int uin, String message, String type, Map<String, Object> msg) {
		Map<String, String> p = new LinkedHashMap<>();
		p.put("message", message == null ? "" : message);
		p.put("extras", Json.write(Json.obj("type", type, "msg", Json.write(msg))));
		pushes.computeIfAbsent("" + uin, k -> new ArrayList<>()).add(p);
	}

	String code() { return String.format("%04d", random.nextInt(10000)); }

	String token() { return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()); }

	static String talkKey(int a, int b) { return "talk:" + Math.min(a, b) + ":" + Math.max(a, b); }
}
