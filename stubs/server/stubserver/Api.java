// Stand-in for the app's backend server, used for tests and local runs: the /2/rest operations, each computed from the Store.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import stubserver.Store.Apply;
import stubserver.Store.ChatMsg;
import stubserver.Store.DateItem;
import stubserver.Store.Gift;
import stubserver.Store.Photo;
import stubserver.Store.User;
import stubserver.Store.Video;

import static stubserver.Json.obj;
import static stubserver.Store.now;

/** Dispatches on the form field "api". Replies are {"retcode","msg","data"}. */
final class Api {
	static final class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int code;
		Fail(int code, String msg) { super(msg); this.code = code; }
	}

	private static final Set<String> OPEN = Set.of("api.GetSmsCodeService.getRegSmsCode", "api.GetSmsCodeService.getPwdSmsCode",
			"api.UserInfoService.checknickname", "api.UserInfoService.register", "api.UserInfoService.login",
			"api.UserInfoService.forgetPwd", "api.SystemMsgService.checkAppVersion");

	private final Store st;
	private User me;
	private double vlat, vlng;
	private boolean vloc;

	Api(Store st) { this.st = st; }

	Map<String, Object> call(Map<String, String> form) {
		synchronized (st) {
			String api = form.getOrDefault("api", "");
			try {
				Map<String, Object> d;
				try {
					d = Json.parseObject(form.get("data"));
				} catch (RuntimeException e) {
					throw new Fail(1, "data is not JSON");
				}
				me = null;
				if (!OPEN.contains(api)) {
					Integer uin = st.tokens.get(form.get("token"));
					if (uin == null) throw new Fail(9999, "请重新登录");
					me = st.users.get(uin);
					me.updateTime = now();
					double la = dbl(d, "lat"), ln = dbl(d, "lng");
					vloc = la != 0 || ln != 0 || me.located;
					vlat = la != 0 || ln != 0 ? la : me.lat;
					vlng = la != 0 || ln != 0 ? ln : me.lng;
				}
				Object data = run(api, d, form);
				return obj("retcode", 0, "msg", "", "data", data == null ? obj() : data);
			} catch (Fail f) {
				return obj("retcode", f.code, "msg", f.getMessage(), "data", obj());
			}
		}
	}

	private Object run(String api, Map<String, Object> d, Map<String, String> form) {
		switch (api) {
			// ---- accounts ----
			case "api.GetSmsCodeService.getRegSmsCode":
			case "api.GetSmsCodeService.getPwdSmsCode": {
				String mobile = str(d, "mobile");
				if (mobile.isEmpty()) throw new Fail(1, "请输入手机号");
				boolean reg = api.endsWith("getRegSmsCode");
				if (reg && st.user(mobile) != null) throw new Fail(1, "该手机号已注册");
				if (!reg && st.user(mobile) == null) throw new Fail(1, "该手机号未注册");
				String code = st.code();
				st.smsCodes.put(mobile, code);
				System.out.println("SMS to " + mobile + ": code " + code);
				return null;
			}
			case "api.UserInfoService.checknickname":
				return obj("exist", nickTaken(str(d, "nick_name")) ? 1 : 0);
			case "api.UserInfoService.register": {
				String mobile = str(d, "mobile"), nick = str(d, "nick_name");
				if (mobile.isEmpty()) throw new Fail(1, "请输入手机号");
				if (st.user(mobile) != null) throw new Fail(1, "该手机号已注册");
				checkCode(mobile, str(d, "code"));
				if (nick.length() < 2) throw new Fail(1, "昵称至少2个字");
				if (nickTaken(nick)) throw new Fail(1, "昵称已存在");
				User u = new User(st.nextUin++);
				u.mobile = mobile; u.nick = nick; u.pwd = str(d, "pwd");
				u.gender = num(d, "gender", 1) == 2 ? 2 : 1;
				u.updateTime = now();
				st.users.put(u.uin, u);
				st.smsCodes.remove(mobile);
				return obj("token", issue(u));
			}
			case "api.UserInfoService.login": {
				User u = st.user(str(d, "mobile"));
				if (u == null || !u.pwd.equals(str(d, "pwd"))) throw new Fail(1, "手机号或密码错误");
				u.updateTime = now();
				return obj("token", issue(u));
			}
			case "api.UserInfoService.forgetPwd": {
				User u = st.user(str(d, "mobile"));
				if (u == null) throw new Fail(1, "该手机号未注册");
				checkCode(u.mobile, str(d, "code"));
				u.pwd = str(d, "pwd");
				st.smsCodes.remove(u.mobile);
				return null;
			}
			case "api.UserInfoService.modifyPwd":
				if (!me.pwd.equals(str(d, "old_pwd"))) throw new Fail(1, "原密码错误");
				me.pwd = str(d, "new_pwd");
				return null;
			case "api.UserInfoService.logout":
				st.tokens.remove(form.get("token"));
				return null;
			case "api.UserInfoService.getMyself":
				return obj("userInfos", user(me), "coins", me.coins);
			case "api.UserInfoService.userHome": {
				User u = other(d);
				if (u != me) {
					long[] v = st.visits.computeIfAbsent(u.uin, k -> new HashMap<>()).computeIfAbsent(me.uin, k -> new long[2]);
					v[0]++;
					v[1] = now();
				}
				return user(u);
			}
			case "api.UserInfoService.getUserSimpleInfo":
				return user(other(d));
			case "api.UserInfoService.modify":
				for (Map.Entry<String, Object> e : me.infos.entrySet())
					if (d.containsKey(e.getKey())) e.setValue(e.getValue() instanceof String ? str(d, e.getKey()) : num(d, e.getKey(), 0));
				return null;
			case "api.UserInfoService.setLabel":
				me.labels = list(d, "labels").stream().map(o -> (Object) toInt(o, 0)).collect(Collectors.toList());
				return null;
			case "api.UserInfoService.setting":
				for (Map.Entry<String, Object> e : me.settings.entrySet())
					if (d.containsKey(e.getKey())) e.setValue(num(d, e.getKey(), 0));
				return null;
			case "api.UserInfoService.location":
				me.lat = dbl(d, "lat"); me.lng = dbl(d, "lng"); me.located = true;
				return null;

			// ---- discovery ----
			case "api.HomeService.home":
				return page(sorted(others(), u -> -activity(u)), d, this::user);
			case "api.HomeService.near": {
				List<User> l = others().stream().filter(u -> u.located && toInt(u.settings.get("fujin"), 1) == 1).collect(Collectors.toList());
				return page(sorted(l, u -> (long) distance(u)), d, this::user);
			}
			case "api.UserInfoService.search": {
				String l0 = str(d, "location_0"), l1 = str(d, "location_1");
				List<User> l = others().stream().filter(u -> any(l0) || l0.equals(u.infos.get("location_0")))
						.filter(u -> any(l1) || l1.equals(u.infos.get("location_1"))).collect(Collectors.toList());
				return page(sorted(l, u -> -u.updateTime), d, this::user);
			}
			case "api.HomeService.searchHotCity": {
				Map<List<String>, Integer> count = new HashMap<>();
				for (User u : st.users.values())
					if (!u.infos.get("location_0").equals(""))
						count.merge(List.of((String) u.infos.get("location_0"), (String) u.infos.get("location_1")), 1, Integer::sum);
				List<Object> rows = new ArrayList<>();
				count.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(10).forEach(e -> rows.add(obj(
						"location_0", e.getKey().get(0), "location_1", e.getKey().get(1),
						"showName", e.getKey().get(1).isEmpty() ? e.getKey().get(0) : e.getKey().get(1))));
				return rows;
			}
			case "api.HomeService.visitList": {
				List<Map.Entry<Integer, long[]>> l = new ArrayList<>(st.visits.getOrDefault(me.uin, Map.of()).entrySet());
				l.sort((a, b) -> Long.compare(b.getValue()[1], a.getValue()[1]));
				return page(l, d, e -> {
					User u = st.users.get(e.getKey());
					return obj("visit_num", (int) e.getValue()[0], "visit_time", (int) e.getValue()[1], "visit_userinfos",
							obj("logo_url", u.logo, "s_logo_url", u.sLogo, "nick_name", u.nick, "uin", u.uin, "user_level", u.userLevel));
				});
			}

			// ---- chat ----
			case "api.IMService.talk":
			case "api.IMService.msg": {
				ChatMsg m = new ChatMsg();
				m.from = me.uin; m.to = num(d, "fuin", 0); m.type = num(d, "type", 1); m.content = str(d, "content"); m.time = now();
				Object x = d.get("extras");
				Map<String, Object> ex = x instanceof Map ? cast(x) : Json.parseObject(x == null ? null : x.toString());
				m.extras = Json.write(ex);
				st.chats.add(m);
				st.push(m.to, m.content, "1", obj("type", "" + m.type, "uin", "" + me.uin, "fuin", "" + m.to, "t", "" + m.time,
						"voice_time", str(ex, "voice_time").isEmpty() ? "0" : str(ex, "voice_time"),
						"logo_url", ex.containsKey("logo_url") ? str(ex, "logo_url") : me.sLogo,
						"nick_name", ex.containsKey("nick_name") ? str(ex, "nick_name") : me.nick));
				return null;
			}
			case "api.UploadPicService.getQiniuToken":
			case "api.UploadPicService.getIMQiniuToken": {
				String t = st.token();
				st.uploadTokens.put(t, me.uin);
				return obj("token", t);
			}

			// ---- photos ----
			case "api.UserPhotosService.upload":
			case "api.UserPhotosService.uploadCover": {
				List<Object> urls = list(d, "urls");
				if (urls.isEmpty()) throw new Fail(1, "没有图片");
				boolean cover = api.endsWith("uploadCover");
				for (Object o : urls) {
					Map<String, Object> u = cast(o);
					Photo p = new Photo();
					p.id = st.newId(); p.uin = me.uin; p.url = str(u, "url"); p.time = now();
					p.blur = u.containsKey("blur_url") ? str(u, "blur_url") : p.url;
					p.type = cover ? 1 : num(d, "type", 1) == 2 ? 2 : 1;
					st.photos.add(p);
					if (cover) { setCover(p); cover = false; }
				}
				return null;
			}
			case "api.UserPhotosService.listManager": {
				int type = num(d, "type", 1);
				return page(photosOf(me.uin, type), d, this::photo);
			}
			case "api.UserPhotosService.list":
			case "api.UserPhotosService.listSecret":
				return page(photosOf(other(d).uin, api.endsWith("listSecret") ? 2 : 1), d, this::photo);
			case "api.UserPhotosService.delete":
				st.photos.remove(myPhoto(d));
				return null;
			case "api.UserPhotosService.setPhoType":
				myPhoto(d).type = num(d, "type", 1) == 2 ? 2 : 1;
				return null;
			case "api.UserPhotosService.setCoverUrl":
				setCover(myPhoto(d));
				return null;
			case "api.UserPhotosService.getCoverUrl":
				return obj("photo_url", me.privateLogo, "status", me.privateLogo.isEmpty() ? 0 : 1);

			// ---- videos ----
			case "api.UserVideosService.upload": {
				Video v = new Video();
				v.id = st.newId(); v.uin = me.uin; v.url = str(d, "v_url"); v.photo = str(d, "p_url"); v.time = now();
				v.blur = d.containsKey("b_url") ? str(d, "b_url") : v.photo;
				if (v.url.isEmpty()) throw new Fail(1, "没有视频");
				st.videos.add(v);
				return null;
			}
			case "api.UserVideosService.listManager":
			case "api.UserVideosService.list": {
				int uin = api.endsWith("list") ? other(d).uin : me.uin;
				List<Video> l = st.videos.stream().filter(v -> v.uin == uin).collect(Collectors.toList());
				return page(sorted(l, v -> -v.time * 100000L - v.id), d, this::video);
			}
			case "api.UserVideosService.delete":
				st.videos.remove(myVideo(d));
				return null;
			case "api.UserVideosService.getUrlbyId": {
				Video v = st.videos.stream().filter(x -> x.id == num(d, "id", 0)).findFirst().orElseThrow(() -> new Fail(1, "视频不存在"));
				if (!unlocked(v)) throw new Fail(1, "请先解锁该视频");
				return obj("url", v.url);
			}

			// ---- my published dates ----
			case "api.UserDatesManagerService.publish": {
				int iType = num(d, "type", 1);
				String content = str(d, "content");
				if (iType == 1 && toInt(content, 0) < 100) throw new Fail(1, "邀约最少金额100金币");
				int limit = me.vip == 1 ? 10 : me.member + 1;
				if (openDates(me.uin).size() >= limit) throw new Fail(10029, "最多只能发布" + limit + "条约会");
				DateItem t = new DateItem();
				t.id = st.newId(); t.uin = me.uin; t.iType = iType; t.dateType = num(d, "date_type", 0); t.content = content;
				t.time = t.topTime = now();
				st.dates.add(t);
				return null;
			}
			case "api.UserDatesManagerService.listManager":
				return page(openDates(me.uin), d, t -> obj("id", t.id, "i_type", t.iType, "date_type", t.dateType, "content", t.content,
						"status", t.status, "create_time", t.time));
			case "api.UserDatesManagerService.delete":
				myDate(d).status = 0;
				return null;
			case "api.UserDatesManagerService.top":
				myDate(d).topTime = now();
				return null;

			// ---- applying to dates ----
			case "api.UserDatesService.apply": {
				DateItem t = date(num(d, "id", 0));
				if (t.status != 1) throw new Fail(1, "约会已结束");
				if (t.uin == me.uin) throw new Fail(1, "不能报名自己的约会");
				Apply a = application(t, me.uin, false);
				if (a != null && (a.status == 1 || a.status == 2)) throw new Fail(1, "已报名");
				int fee = me.gender == 1 ? Math.max(49, price(t.iType, t.content)) : 0;
				if (!st.charge(me, 4007, fee)) throw new Fail(10033, "金币不足");
				a = new Apply();
				a.id = st.newId(); a.dateId = t.id; a.way = 1; a.uin = t.uin; a.fuin = me.uin; a.iType = t.iType; a.dateType = t.dateType;
				a.content = t.content; a.fee = fee; a.time = now();
				st.applies.add(a);
				step(a, 1, 0, t.uin);
				return null;
			}
			case "api.UserDatesService.cancel": {
				Apply a = application(date(num(d, "id", 0)), me.uin, true);
				step(a, 4, 0, a.uin);
				return null;
			}
			case "api.UserDatesService.accept":
			case "api.UserDatesService.reject": {
				DateItem t = date(num(d, "id", 0));
				if (t.uin != me.uin) throw new Fail(1, "不是您的约会");
				Apply a;
				if (d.containsKey("fuin")) a = application(t, num(d, "fuin", 0), true);
				else a = st.applies.stream().filter(x -> x.way == 1 && x.dateId == t.id && x.status == 1)
						.reduce((x, y) -> y).orElseThrow(() -> new Fail(1, "没有待处理的报名"));
				step(a, api.endsWith("accept") ? 2 : 3, num(d, "reason", 0), a.fuin);
				return null;
			}
			case "api.UserDatesService.dateMsgList": {
				List<Apply> l = st.applies.stream().filter(a -> a.uin == me.uin || a.fuin == me.uin).collect(Collectors.toList());
				return page(sorted(l, a -> -a.update * 100000L - a.id), d, a -> {
					User o = st.users.get(a.uin == me.uin ? a.fuin : a.uin);
					return obj("id", a.way == 1 ? a.dateId : a.id, "i_type", a.iType, "date_type", a.dateType, "content", a.content,
							"apply_status", viewStatus(a), "apply_id", a.id, "uin", a.uin, "date_way", a.way, "date_status", dateStatus(a),
							"fuin", a.fuin, "update_time", a.update, "create_time", a.time, "reason", a.reason, "userInfo", user(o));
				});
			}
			case "api.UserDatesService.applyHisList": {
				Apply a = st.applies.stream().filter(x -> x.id == num(d, "apply_id", 0) && (x.uin == me.uin || x.fuin == me.uin))
						.findFirst().orElseThrow(() -> new Fail(1, "记录不存在"));
				Map<String, Object> r = page(a.history, d, h -> h);
				User o = st.users.get(a.uin);
				r.put("dateInfo", obj("id", a.way == 1 ? a.dateId : a.id, "uin", a.uin, "date_way", a.way, "i_type", a.iType,
						"date_type", a.dateType, "content", a.content, "date_status", dateStatus(a),
						"create_time", a.way == 1 ? date(a.dateId).time : a.time, "nick_name", o.nick, "logo_url", o.logo));
				return r;
			}

			// ---- direct invitations ----
			case "api.UserInviteService.invite": {
				User o = other(d);
				if (o == me) throw new Fail(1, "不能邀约自己");
				Apply a = new Apply();
				a.iType = num(d, "i_type", 1); a.content = str(d, "content");
				if (a.iType == 1 && toInt(a.content, 0) < 100) throw new Fail(1, "邀约最少金额100金币");
				a.fee = me.gender == 1 ? price(a.iType, a.content) : 0;
				if (!st.charge(me, 4007, a.fee)) throw new Fail(10033, "金币不足");
				a.id = st.newId(); a.way = 2; a.uin = me.uin; a.fuin = o.uin; a.dateType = num(d, "date_type", 0); a.time = now();
				st.applies.add(a);
				step(a, 1, 0, o.uin);
				return null;
			}
			case "api.UserInviteService.accept":
			case "api.UserInviteService.cancel":
			case "api.UserInviteService.reject": {
				Apply a = st.applies.stream().filter(x -> x.way == 2 && x.id == num(d, "id", 0) && (x.uin == me.uin || x.fuin == me.uin))
						.findFirst().orElseThrow(() -> new Fail(1, "邀约不存在"));
				if (a.status != 1) throw new Fail(1, "邀约已处理");
				boolean cancel = api.endsWith("cancel");
				if (!cancel && a.fuin != me.uin) throw new Fail(1, "只有被邀约人可以处理");
				step(a, cancel ? 4 : api.endsWith("accept") ? 2 : 3, num(d, "reason", 0), a.uin == me.uin ? a.fuin : a.uin);
				return null;
			}

			// ---- gifts ----
			case "api.UserGiftService.give": {
				User o = other(d);
				int n = Math.max(1, num(d, "num", 1)), type = num(d, "type", 1);
				if (!st.charge(me, 4000 + type, n)) throw new Fail(10033, "金币不足");
				Gift g = new Gift();
				g.from = me.uin; g.to = o.uin; g.type = type; g.num = n; g.time = now();
				st.gifts.add(g);
				// no message "type" in msg: MyReceiver reads msg type 4 as a location ("lat,lon" content)
				st.push(o.uin, "", "4", obj("uin", "" + me.uin, "fuin", "" + o.uin, "t", "" + g.time, "voice_time", "0",
						"logo_url", me.sLogo, "nick_name", me.nick));
				return null;
			}
			case "api.UserGiftService.sendHis":
			case "api.UserGiftService.recHis": {
				boolean sent = api.endsWith("sendHis");
				List<Gift> l = st.gifts.stream().filter(g -> (sent ? g.from : g.to) == me.uin).collect(Collectors.toList());
				return page(reversed(l), d, g -> obj("userInfo", user(st.users.get(sent ? g.to : g.from)), "type", g.type, "create_time", g.time));
			}

			// ---- shop and coins ----
			case "api.UserShopService.pay": {
				int type = num(d, "type", 0);
				Integer price = Store.PRICES.get(type);
				if (price == null) throw new Fail(1, "未知的支付类型");
				int target = num(d, "videoId", -1) > 0 ? num(d, "videoId", -1) : num(d, "pid", -1);
				String key = null;
				if (type == 6100) {
					Video v = st.videos.stream().filter(x -> x.id == target).findFirst().orElseThrow(() -> new Fail(1, "视频不存在"));
					if (unlocked(v)) return null;
					key = me.uin + ":6100:" + v.id;
				} else if (type == 6102) {
					Photo p = st.photos.stream().filter(x -> x.id == target).findFirst().orElseThrow(() -> new Fail(1, "照片不存在"));
					if (unlocked(p)) return null;
					key = me.uin + ":6102:" + p.id;
				} else if (type == 6101 || type == 6103) {
					User o = other(d);
					key = type == 6101 ? Store.talkKey(me.uin, o.uin) : me.uin + ":6103:" + o.uin;
					if (o == me || st.unlocks.contains(key)) return null;
				} else if (me.bought.contains(type)) return null;
				if (!st.charge(me, type, price)) throw new Fail(10033, "金币不足");
				if (key != null) st.unlocks.add(key);
				else me.bought.add(type);
				if (type == 6006) Store.makeVip(me);
				// member_lever as the profile names it from member_type: 3-5 the yellow, red and purple diamonds
				if (type >= 6010 && type <= 6012) { me.honor = Math.max(me.honor, type - 6009); me.member = Math.max(me.member, type - 6007); }
				return null;
			}
			case "api.UserShopService.order": {
				Store.Order o = new Store.Order();
				o.id = "BL" + (100000 + st.nextOrder++); o.uin = me.uin; o.payType = num(d, "pay_type", num(d, "type", 0));
				if (d.containsKey("goods_type")) {
					o.goodsType = num(d, "goods_type", 0);
					int[] goods = Store.GOODS.get(o.goodsType);
					if (goods == null) throw new Fail(1, "未知的充值套餐");
					o.coins = goods[0];
					o.price = goods[1];
				} else {
					o.price = dbl(d, "num");
					o.coins = (int) Math.round(o.price * 10);
				}
				st.orders.put(o.id, o);
				return obj("order_id", o.id, "price", o.price);
			}
			case "api.UserShopService.priceInvite": {
				int p = me.gender == 1 ? price(num(d, "i_type", 1), str(d, "content")) : 0;
				return obj("price", p, "price1", Math.max(0, p - 1));
			}
			case "api.UserAccountService.myCoin":
				return obj("coins", me.coins);
			case "api.UserAccountService.coinHis":
				return page(reversed(st.coinRecs.stream().filter(r -> r.uin == me.uin).collect(Collectors.toList())), d,
						r -> obj("froms", r.froms, "type", r.type, "num", r.num, "create_time", r.time));
			case "api.UserAccountService.topList": {
				// type 1 the women's charm list, type 2 the men's spending list, each by pay_num (most first)
				int g = num(d, "type", 1) == 2 ? 1 : 2;
				return st.users.values().stream().filter(u -> u.gender == g).map(this::user)
						.sorted(Comparator.comparing(m -> -toInt(m.get("pay_num"), 0))).collect(Collectors.toList());
			}
			case "api.UserAccountService.payStatus":
				return obj("pay", me.bought.contains(num(d, "type", 0)) ? 1 : 0);
			case "api.UserAccountService.rechargedNum":
				return obj("num", st.orders.values().stream().filter(o -> o.paid && o.uin == me.uin).mapToInt(o -> o.coins).sum());

			// ---- system messages, update ----
			case "api.SystemMsgService.getMsgList":
				return page(reversed(st.sysMsgs.stream().filter(m -> m.uin == me.uin).collect(Collectors.toList())), d,
						m -> obj("id", m.id, "title", m.title, "content", m.content, "create_time", m.time, "is_read", m.read));
			case "api.SystemMsgService.readMsg":
				st.sysMsgs.stream().filter(m -> m.uin == me.uin && m.id == num(d, "id", 0)).forEach(m -> m.read = true);
				return null;
			case "api.SystemMsgService.deleteMsg": {
				Set<Integer> ids = list(d, "ids").stream().map(o -> toInt(o, 0)).collect(Collectors.toSet());
				st.sysMsgs.removeIf(m -> m.uin == me.uin && ids.contains(m.id));
				return null;
			}
			case "api.SystemMsgService.checkAppVersion": {
				String v = d.containsKey("app_version") ? str(d, "app_version") : form.getOrDefault("app_version", "");
				return obj("newest", compareVersions(v, st.newestVersion) >= 0, "downurl", st.downUrl, "version", st.newestVersion,
						"msg", st.updateMsg, "is_update", st.forcedUpdate ? 1 : 0);
			}

			// ---- verification, voice ----
			case "api.UserAuthService.identity":
			case "api.UserAuthService.job": {
				boolean id = api.endsWith("identity");
				// as the app's upgrade screen: women go on without paying, a set job_type counts as paid for a job
				if (me.gender != 2 && !me.bought.contains(id ? 6001 : 6002) && (id || me.jobType == 0))
					throw new Fail(1, "请先支付认证费用");
				Store.AuthReq r = new Store.AuthReq();
				r.uin = me.uin; r.kind = id ? "identity" : "job"; r.type = num(d, "type", 0); r.iUrl = str(d, "i_url");
				r.uUrl = str(d, "u_url"); r.content = str(d, "content"); r.time = now();
				// the model's form (2003) shows the website field alone
				if ((r.iUrl.isEmpty() && (id || r.type != 2003)) || (id && r.uUrl.isEmpty())) throw new Fail(1, "请上传照片");
				st.authReqs.add(r);
				return null;
			}
			case "api.UserAuthService.sound":
				me.soundUrl = str(d, "url"); me.soundTime = num(d, "time", 0);
				return null;

			// ---- contacts, feedback, report ----
			case "api.UserAddressbookService.list":
			case "api.UserAddressbookService.search": {
				String q = str(d, "nick_name");
				List<User> l = contacts().stream().filter(u -> q.isEmpty() || u.nick.contains(q)).collect(Collectors.toList());
				return page(l, d, this::user);
			}
			case "api.UserFeedbackService.feedback":
			case "api.ReportService.report": {
				Store.Note n = new Store.Note();
				n.uin = me.uin; n.fuin = num(d, "fuin", 0); n.type = num(d, "type", 0); n.content = str(d, "content"); n.time = now();
				if (api.endsWith("feedback")) {
					if (n.content.trim().isEmpty()) throw new Fail(1, "请输入内容");
					st.feedbacks.add(n);
				} else st.reports.add(n);
				return null;
			}
			default:
				throw new Fail(1, "unknown api " + api);
		}
	}

	// ---- users ----

	private String issue(User u) {
		String t = st.token();
		st.tokens.put(t, u.uin);
		return t;
	}

	private void checkCode(String mobile, String code) {
		if (code.isEmpty() || !code.equals(st.smsCodes.get(mobile))) throw new Fail(1, "验证码错误");
	}

	private boolean nickTaken(String nick) {
		return st.users.values().stream().anyMatch(u -> u.nick.equals(nick));
	}

	/** The user named by "fuin" (the caller when fuin is absent or the caller's own). */
	private User other(Map<String, Object> d) {
		int uin = num(d, "fuin", me.uin);
		User u = st.users.get(uin);
		if (u == null) throw new Fail(1, "用户不存在");
		return u;
	}

	/** Users of the other gender. */
	private List<User> others() {
		return st.users.values().stream().filter(u -> u.uin != me.uin && u.gender != me.gender).collect(Collectors.toList());
	}

	private long activity(User u) {
		return Math.max(u.updateTime, openDates(u.uin).stream().mapToLong(t -> t.topTime).max().orElse(0));
	}

	private List<User> contacts() {
		Set<Integer> s = new LinkedHashSet<>();
		for (ChatMsg m : reversed(st.chats)) if (m.from == me.uin || m.to == me.uin) s.add(m.from == me.uin ? m.to : m.from);
		for (User u : st.users.values()) if (st.unlocks.contains(Store.talkKey(me.uin, u.uin))) s.add(u.uin);
		s.remove(me.uin);
		return s.stream().map(st.users::get).filter(u -> u != null).collect(Collectors.toList());
	}

	/** Meters between the viewer and u, -1 when either position is unknown. */
	private int distance(User u) {
		if (!vloc || !u.located) return -1;
		double r = Math.PI / 180, dLat = (u.lat - vlat) * r, dLng = (u.lng - vlng) * r;
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(vlat * r) * Math.cos(u.lat * r) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
	}

	/** The canonical User object as the caller sees it. */
	private Map<String, Object> user(User u) {
		boolean self = u.uin == me.uin, talk = self || st.unlocks.contains(Store.talkKey(me.uin, u.uin));
		boolean feeSex = self || me.vip == 1 || st.unlocks.contains(me.uin + ":6103:" + u.uin);
		Map<String, Object> infos = new java.util.LinkedHashMap<>(u.infos);
		List<Object> phos = new ArrayList<>(), secret = new ArrayList<>(), vids = new ArrayList<>(), dts = new ArrayList<>(), gl = new ArrayList<>();
		for (Photo p : photosOf(u.uin, 1)) phos.add(obj("photo_url", p.url, "s_photo_url", p.url));
		for (Photo p : photosOf(u.uin, 2)) secret.add(photo(p));
		for (Video v : reversed(st.videos)) if (v.uin == u.uin) vids.add(video(v));
		for (DateItem t : openDates(u.uin)) {
			Apply a = application(t, me.uin, false);
			int s = a == null ? 1 : a.status == 1 ? 2 : a.status == 2 ? 4 : 1;
			dts.add(obj("id", t.id, "i_type", t.iType, "date_type", t.dateType, "content", t.content, "apply_status", s, "create_time", t.time));
		}
		for (Gift g : reversed(st.gifts)) {
			if (gl.size() >= 10) break;
			if ((u.gender == 2 ? g.to : g.from) != u.uin) continue;
			User o = st.users.get(u.gender == 2 ? g.from : g.to);
			gl.add(obj("nick_name", o.nick, "type", g.type, "uin", o.uin, "fuin", o.uin));
		}
		int spent = st.coinRecs.stream().filter(r -> r.uin == u.uin && r.froms == 1).mapToInt(r -> r.num).sum();
		int charm = st.gifts.stream().filter(g -> g.to == u.uin).mapToInt(g -> g.num).sum();
		return obj("uin", u.uin, "nick_name", u.nick, "genter", u.gender, "logo_url", u.logo, "s_logo_url", u.sLogo,
				"private_logo_url", u.privateLogo,
				"mobile", self || (talk && toInt(u.settings.get("mobile"), 0) == 1) ? u.mobile : "",
				"job_type", u.jobType, "identity", u.identity, "vip", u.vip, "honor_lever", u.honor, "member_lever", u.member,
				"user_level", u.userLevel, "talk", talk ? 1 : 0, "fee", u.fee, "fee_sex", feeSex ? 1 : 0,
				"pay_num", u.gender == 1 ? spent : charm, "pho_num", phos.size(), "pho_secret_num", secret.size(), "videos_num", vids.size(),
				"gift_give_p_num", (int) st.gifts.stream().filter(g -> g.from == u.uin).count(),
				"gift_rec_p_num", (int) st.gifts.stream().filter(g -> g.to == u.uin).count(),
				"distance", self ? (u.located ? 0 : -1) : distance(u), "update_time", u.updateTime, "lat", u.lat, "lng", u.lng,
				"love_about", infos.get("love_about"), "sex_about", infos.get("sex_about"), "edu", String.valueOf(infos.get("edu")),
				"labels", u.labels, "sound_infos", obj("url", u.soundUrl, "time", u.soundTime), "settings", u.settings, "infos", infos,
				"dates", dts, "gifts", gl, "phos", phos, "secret_phos", secret, "videos", vids);
	}

	// ---- photos, videos ----

	private List<Photo> photosOf(int uin, int type) {
		return reversed(st.photos.stream().filter(p -> p.uin == uin && p.type == type).collect(Collectors.toList()));
	}

	private boolean unlocked(Photo p) {
		return p.type == 1 || p.uin == me.uin || me.vip == 1 || me.gender == 2 || st.unlocks.contains(me.uin + ":6102:" + p.id);
	}

	private boolean unlocked(Video v) {
		return v.uin == me.uin || me.vip == 1 || me.gender == 2 || st.unlocks.contains(me.uin + ":6100:" + v.id);
	}

	private Map<String, Object> photo(Photo p) {
		boolean open = unlocked(p);
		return obj("id", p.id, "photo_url", p.url, "s_photo_url", open ? p.url : p.blur, "is_cover_image", p.cover,
				"status", p.status, "lever", open ? 1 : 0, "create_time", p.time);
	}

	private Map<String, Object> video(Video v) {
		boolean open = unlocked(v);
		return obj("id", v.id, "video_url", open ? v.url : "", "lever", open ? 1 : 0, "photo_url", v.photo,
				"s_photo_url", open ? v.photo : v.blur, "status", v.status, "create_time", v.time);
	}

	private Photo myPhoto(Map<String, Object> d) {
		int id = num(d, "id", 0);
		return st.photos.stream().filter(p -> p.id == id && p.uin == me.uin).findFirst().orElseThrow(() -> new Fail(1, "照片不存在"));
	}

	private Video myVideo(Map<String, Object> d) {
		int id = num(d, "id", 0);
		return st.videos.stream().filter(v -> v.id == id && v.uin == me.uin).findFirst().orElseThrow(() -> new Fail(1, "视频不存在"));
	}

	private void setCover(Photo p) {
		for (Photo x : st.photos) if (x.uin == me.uin) x.cover = 0;
		p.cover = 1;
		me.logo = me.sLogo = me.privateLogo = p.url;
	}

	// ---- dates ----

	private List<DateItem> openDates(int uin) {
		return sorted(st.dates.stream().filter(t -> t.uin == uin && t.status == 1).collect(Collectors.toList()), t -> -t.topTime * 100000L - t.id);
	}

	private DateItem date(int id) {
		return st.dates.stream().filter(t -> t.id == id).findFirst().orElseThrow(() -> new Fail(1, "约会不存在"));
	}

	private DateItem myDate(Map<String, Object> d) {
		DateItem t = date(num(d, "id", 0));
		if (t.uin != me.uin || t.status != 1) throw new Fail(1, "约会不存在");
		return t;
	}

	/** The latest application of applicant to t; with pending, it must be pending (else a Fail). */
	private Apply application(DateItem t, int applicant, boolean pending) {
		Apply a = st.applies.stream().filter(x -> x.way == 1 && x.dateId == t.id && x.fuin == applicant).reduce((x, y) -> y).orElse(null);
		if (pending && (a == null || a.status != 1)) throw new Fail(1, "没有待处理的报名");
		return a;
	}

	/** Coins (roses, so coin history type 4000 + rose code 7) a man pays to invite: 9 for a treat, else 49, or 14.9% of a gift-money amount when that is more; applying costs at least 49. */
	private static int price(int iType, String content) {
		return iType == 3 ? 9 : Math.max(49, iType == 1 ? toInt(content, 0) * 149 / 1000 : 0);
	}

	/** Moves an application/invitation to status (1 pending, 2 accepted, 3 rejected, 4 cancelled), refunds, and pushes to notify. */
	private void step(Apply a, int status, int reason, int notify) {
		a.status = status;
		a.reason = reason;
		a.update = now();
		int shown = status == 1 && a.way == 2 ? 5 : status;
		a.history.add(obj("d_id", a.id, "uin", me.uin, "apply_status", shown, "create_time", a.update, "reason", reason));
		if ((status == 3 || status == 4) && a.fee > 0) st.credit(st.users.get(a.way == 1 ? a.fuin : a.uin), 4007, a.fee - 1);
		if (status == 2) st.unlocks.add(Store.talkKey(a.uin, a.fuin));
		st.push(notify, "", "2", obj("type", "2", "uin", a.uin, "fuin", a.fuin, "date_way", a.way, "date_type", a.dateType,
				"i_type", a.iType, "apply_status", shown, "content", a.content, "t", "" + a.update, "voice_time", "0",
				"logo_url", me.sLogo, "nick_name", me.nick));
	}

	/** apply_status as the caller sees it: a pending invitation is 5 (invited) for both, as the app's lists read it. */
	private int viewStatus(Apply a) {
		return a.status == 1 && a.way == 2 ? 5 : a.status;
	}

	private int dateStatus(Apply a) {
		return a.way == 1 ? date(a.dateId).status : 1;
	}

	// ---- values ----

	private static boolean any(String loc) {
		return loc.isEmpty() || loc.equals("null") || loc.equals("不限");
	}

	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int c = Integer.compare(i < x.length ? toInt(x[i], 0) : 0, i < y.length ? toInt(y[i], 0) : 0);
			if (c != 0) return c;
		}
		return 0;
	}

	static int toInt(Object v, int def) {
		if (v instanceof Number) return ((Number) v).intValue();
		if (v instanceof String) {
			try {
				return (int) Double.parseDouble(((String) v).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}
		return def;
	}

	private static int num(Map<String, Object> d, String k, int def) { return toInt(d.get(k), def); }

	private static double dbl(Map<String, Object> d, String k) {
		Object v = d.get(k);
		if (v instanceof Number) return ((Number) v).doubleValue();
		try {
			return v instanceof String ? Double.parseDouble(((String) v).trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String str(Map<String, Object> d, String k) {
		Object v = d.get(k);
		if (v == null) return "";
		if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
		return v instanceof String ? (String) v : Json.write(v);
	}

	/** A JSON array field, also when it was sent as JSON text. */
	@SuppressWarnings("unchecked")
	private static List<Object> list(Map<String, Object> d, String k) {
		Object v = d.get(k);
		if (v instanceof String) v = Json.parse((String) v);
		return v instanceof List ? (List<Object>) v : new ArrayList<>();
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> cast(Object o) {
		if (o instanceof String) return Json.parseObject((String) o);
		if (!(o instanceof Map)) throw new Fail(1, "bad item");
		return (Map<String, Object>) o;
	}

	private static <T> List<T> reversed(List<T> l) {
		List<T> r = new ArrayList<>(l);
		java.util.Collections.reverse(r);
		return r;
	}

	private static <T> List<T> sorted(List<T> l, Function<T, Long> key) {
		List<T> r = new ArrayList<>(l);
		r.sort(Comparator.comparing(key));
		return r;
	}

	/** {have_next, next_start, items} for data.start (offset) and data.offset (page size, 10 when absent). */
	private static <T> Map<String, Object> page(List<T> all, Map<String, Object> d, Function<T, Object> f) {
		int start = Math.max(0, num(d, "start", 0)), size = num(d, "offset", 10);
		if (size <= 0) size = 10;
		List<Object> items = new ArrayList<>();
		for (int k = start; k < Math.min(all.size(), start + size); k++) items.add(f.apply(all.get(k)));
		int next = start + items.size();
		return obj("have_next", next < all.size(), "next_start", next, "items", items);
	}
}
