/*
 * Turns JSON response strings into model objects, one static method per response shape, with one
 * private helper that builds user profiles. Most methods read a common envelope: "retcode" goes
 * into status, an optional "msg" into errorMessage, and the payload sits under "data". Paged
 * responses also read "have_next" and "next_start" next to an "items" array. parseUserInfo throws
 * its JSON errors upward, and each public caller catches them and returns whatever model it built
 * so far. The category tree methods work in two passes: they collect flat items first, then attach
 * children to top-level entries.
 */
package com.veltevan.bravelove.parser;

import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.app.db.model.ContactListModel;
import com.veltevan.bravelove.app.db.model.CountModel;
import com.veltevan.bravelove.app.db.model.CounterModel;
import com.veltevan.bravelove.app.db.model.EntryHolderModel;
import com.veltevan.bravelove.app.db.model.GiftListModel;
import com.veltevan.bravelove.app.db.model.IdModel;
import com.veltevan.bravelove.app.db.model.JsonListModel;
import com.veltevan.bravelove.app.db.model.MessageListModel;
import com.veltevan.bravelove.app.db.model.NamedValueModel;
import com.veltevan.bravelove.app.db.model.PageListModel;
import com.veltevan.bravelove.app.db.model.PagedAlbumModel;
import com.veltevan.bravelove.app.db.model.PagedFirstItemModel;
import com.veltevan.bravelove.app.db.model.PagedGiftModel;
import com.veltevan.bravelove.app.db.model.PagedHistoryModel;
import com.veltevan.bravelove.app.db.model.PagedItemModel;
import com.veltevan.bravelove.app.db.model.PagedPhotoModel;
import com.veltevan.bravelove.app.db.model.PagedProfileListModel;
import com.veltevan.bravelove.app.db.model.PagedProfileModel;
import com.veltevan.bravelove.app.db.model.PagedRecordModel;
import com.veltevan.bravelove.app.db.model.PagedUserListModel;
import com.veltevan.bravelove.app.db.model.PairModel;
import com.veltevan.bravelove.app.db.model.ProfileModel;
import com.veltevan.bravelove.app.db.model.SettingsModel;
import com.veltevan.bravelove.app.db.model.TextModel;
import com.veltevan.bravelove.app.db.model.TextValueModel;
import com.veltevan.bravelove.app.db.model.UserProfileHolderModel;
import com.veltevan.bravelove.app.db.model.UserRefModel;
import com.veltevan.bravelove.app.db.model.ValueModel;
import com.veltevan.bravelove.app.db.model.detail.AreaModel;
import com.veltevan.bravelove.app.db.model.detail.BaseDetail;
import com.veltevan.bravelove.app.db.model.detail.ContactInfo;
import com.veltevan.bravelove.app.db.model.detail.CounterStats;
import com.veltevan.bravelove.app.db.model.detail.ExtendedScoreItem;
import com.veltevan.bravelove.app.db.model.detail.LabelItem;
import com.veltevan.bravelove.app.db.model.detail.LabelPair;
import com.veltevan.bravelove.app.db.model.detail.LocationDetail;
import com.veltevan.bravelove.app.db.model.detail.MsgModel;
import com.veltevan.bravelove.app.db.model.detail.MyPhotoModel;
import com.veltevan.bravelove.app.db.model.detail.NamedItem;
import com.veltevan.bravelove.app.db.model.detail.PhotoModel;
import com.veltevan.bravelove.app.db.model.detail.ProfileInfo;
import com.veltevan.bravelove.app.db.model.detail.ScoreItem;
import com.veltevan.bravelove.app.db.model.detail.TextItem;
import com.veltevan.bravelove.app.db.model.detail.TimedItem;
import com.veltevan.bravelove.app.db.model.detail.TitledEntry;
import com.veltevan.bravelove.app.db.model.detail.UserProfile;
import com.veltevan.bravelove.app.db.model.detail.UserRef;
import com.veltevan.bravelove.app.db.model.detail.UserTimeItem;
import com.veltevan.bravelove.app.db.model.detail.UserVideoModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields and no state. Each call builds a new model from its own argument, so calls need
 * no order between them.
 */
public class ResponseParser {
	
 
	// 获取token
	public static BaseModel parseLoginResponse(String response) {
		// The model is made before parsing starts, so the method returns a non-null object even
		// when the response is not JSON; in that case every field keeps its default.
		BaseModel result = new BaseModel();
		try {
			// Malformed or non-object text makes the constructor throw. The empty catch below
			// absorbs it, so the caller sees only a model with default fields.
			JSONObject jparent = new JSONObject(response);
			// retcode is required. If it is missing or not numeric, getInt throws before msg and
			// data are read, so errorMessage and token stay unset too.
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			// data must be an object here. If it is an array or a scalar, getJSONObject throws
			// after status and errorMessage are already set, so the caller gets a status with no
			// token.
			if (jparent.has("data")) {
				JSONObject jbody = jparent.getJSONObject("data");
				if (jbody.has("token"))
					result.token = jbody.getString("token");
			}
		} catch (Exception e) {

		}
		// Returned on success and on failure alike. Callers must tell the two apart through status
		// and the filled fields, because no exception reaches them.
		return result;

	}

	// 获取url
	public static TextModel parseUrlResponse(String response) {
		// Uses the same envelope as the login parser, but stores data.url in the generic text
		// field of a TextModel.
		TextModel result = new TextModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jbody = jparent.getJSONObject("data");
				// A missing url key leaves text at its default while status and errorMessage are
				// still filled, so a success code can come with no URL.
				if (jbody.has("url"))
					result.text = jbody.getString("url");
			}
		} catch (Exception e) {

		}
		return result;
	}

	// 支付订单
	public static LocationDetail parseOrderResponse(String response) {
		// order_id and price share a detail model: the id goes into orderId and the price into
		// price. getDouble also accepts a quoted number.
		LocationDetail result = new LocationDetail();
		// Parse failures end the try early; order id and price are read in that order, so a bad
		// price leaves orderId already set.
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jbody = jparent.getJSONObject("data");
				if (jbody.has("order_id"))
					result.orderId = jbody.getString("order_id");
				if (jbody.has("price"))
					result.price = jbody.getDouble("price");
			}
		} catch (Exception e) {

		}
		return result;
	}

	// 检测是否存在
	public static IdModel parseExistResponse(String response) {
		// data.exist is stored in the id field of an IdModel, so callers read the existence flag
		// from id.
		IdModel result = new IdModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jbody = jparent.getJSONObject("data");
				// getInt accepts a number or a numeric string. A JSON boolean here throws, and the
				// catch leaves id at its default.
				if (jbody.has("exist"))
					result.id = jbody.getInt("exist");
			}
		} catch (Exception e) {

		}
		return result;
	}

	// 获取token
	public static UserProfileHolderModel parseTokenResponse(String response) {
		// Same token extraction as parseLoginResponse. Only the returned model type differs, and
		// the profile field of that holder is not filled here.
		UserProfileHolderModel result = new UserProfileHolderModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jbody = jparent.getJSONObject("data");
				if (jbody.has("token"))
					result.token = jbody.getString("token");
			}
		} catch (Exception e) {

		}
		return result;
	}

	// 获取token
	public static ProfileModel parseAuthResponse(String response) {
		// Reads data.token into a ProfileModel with the same envelope rules as the other token
		// parsers.
		ProfileModel result = new ProfileModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jbody = jparent.getJSONObject("data");
				if (jbody.has("token"))
					result.token = jbody.getString("token");
			}
		} catch (Exception e) {

		}
		return result;
	}

	// 解析回来userinfo
	private static UserProfile parseUserInfo(JSONObject jbody)
			throws JSONException {
		// Builds one profile from a user JSON object. It has no catch, so any failure reaches the
		// caller's catch. The user is returned only at the end, so a throw anywhere discards every
		// field read so far and the caller never gets a partial profile.
		UserProfile user = new UserProfile();

		if (jbody.has("job_type"))
			user.jobType = jbody.getInt("job_type");
		if (jbody.has("pho_num"))
			user.photoCount = jbody.getInt("pho_num");
		if (jbody.has("logo_url"))
			user.logoUrl = jbody.getString("logo_url");
		if (jbody.has("private_logo_url"))
			user.privateLogoUrl = jbody.getString("private_logo_url");

		if (jbody.has("dates")) {
			// Each embedded date entry becomes a ScoreItem. Every key inside an entry is optional
			// and keeps the model default when absent.
			List<ScoreItem> scores = new ArrayList<ScoreItem>();
			JSONArray jscores = jbody.getJSONArray("dates");
			for (int i = 0; i < jscores.length(); i++) {
				ScoreItem score = new ScoreItem();
				// The cast assumes every array element is an object. A null or a scalar element
				// throws ClassCastException or NullPointerException, so nothing after it is read
				// and the dates list is never assigned.
				JSONObject jscore = (JSONObject) jscores.opt(i);
				if (jscore.has("id"))
					score.id = jscore.getInt("id");
				if (jscore.has("i_type"))
					score.inviteType = jscore.getInt("i_type");
				if (jscore.has("date_type"))
					score.dateType = jscore.getInt("date_type");
				if (jscore.has("content"))
					score.content = jscore.getString("content");
				// In embedded dates the status comes from "apply_status". The date page parser
				// reads a key named "status" for the same field.
				if (jscore.has("apply_status"))
					score.status = jscore.getInt("apply_status");
				if (jscore.has("create_time"))
					score.createTime = jscore.getLong("create_time");

				scores.add(score);
			}

			user.dates = scores;
		}

		if (jbody.has("gifts")) {
			// Each gift entry becomes a LabelItem with nickname, type and uin read when present.
			List<LabelItem> labels = new ArrayList<LabelItem>();
			JSONArray jlabels = jbody.getJSONArray("gifts");
			for (int i = 0; i < jlabels.length(); i++) {
				LabelItem label = new LabelItem();
				JSONObject jlabel = (JSONObject) jlabels.opt(i);
				if (jlabel.has("nick_name"))
					label.nickName = jlabel.getString("nick_name");
				if (jlabel.has("type"))
					label.type = jlabel.getInt("type");
				if (jlabel.has("uin"))
					label.uin = jlabel.getInt("uin");
				if (jlabel.has("fuin"))
					label.uin = jlabel.getInt("fuin");

				labels.add(label);
			}

			user.gifts = labels;
		}

		if (jbody.has("videos")) {
			// Embedded videos read url, lever, both photo URLs, id and create_time. They do not
			// read the "status" key that parseVideoPageResponse reads.
			List<UserVideoModel> models = new ArrayList<UserVideoModel>();
			JSONArray jmodels = jbody.getJSONArray("videos");
			for (int i = 0; i < jmodels.length(); i++) {
				UserVideoModel model = new UserVideoModel();
				JSONObject jmodel = (JSONObject) jmodels.opt(i);

				if (jmodel.has("video_url"))
					model.url = jmodel.getString("video_url");
				// The integer "lever" is stored in the paid field as sent.
				if (jmodel.has("lever"))
					model.paid = jmodel.getInt("lever");
				if (jmodel.has("photo_url"))
					model.imageUrl = jmodel.getString("photo_url");
				if (jmodel.has("s_photo_url"))
					model.smallPhotoUrl = jmodel.getString("s_photo_url");
				if (jmodel.has("id"))
					model.id = jmodel.getInt("id");
				if (jmodel.has("create_time"))
					model.createTime = jmodel.getLong("create_time");

				models.add(model);
			}

			user.videos = models;
		}

		if (jbody.has("phos")) {
			// Public photos keep only the full and small URLs. Time, id and lever are read only
			// for the secret photos below.
			ArrayList<PhotoModel> models = new ArrayList<PhotoModel>();
			JSONArray jmodels = jbody.getJSONArray("phos");
			for (int i = 0; i < jmodels.length(); i++) {
				PhotoModel model = new PhotoModel();
				JSONObject jmodel = (JSONObject) jmodels.opt(i);

				if (jmodel.has("photo_url"))
					model.url = jmodel.getString("photo_url");
				if (jmodel.has("s_photo_url"))
					model.smallPhotoUrl = jmodel.getString("s_photo_url");

				models.add(model);
			}

			user.photos = models;
		}

		// The secret_phos array fills the coverPhotos field, and it reads more keys per entry than
		// the phos array does.
		if (jbody.has("secret_phos")) {
			ArrayList<PhotoModel> models = new ArrayList<PhotoModel>();
			JSONArray jmodels = jbody.getJSONArray("secret_phos");
			for (int i = 0; i < jmodels.length(); i++) {
				PhotoModel model = new PhotoModel();
				JSONObject jmodel = (JSONObject) jmodels.opt(i);

				if (jmodel.has("photo_url"))
					model.url = jmodel.getString("photo_url");
				if (jmodel.has("s_photo_url"))
					model.smallPhotoUrl = jmodel.getString("s_photo_url");

				if (jmodel.has("create_time"))
					model.time = jmodel.getLong("create_time");
				if (jmodel.has("id"))
					model.photoId = jmodel.getInt("id");
				if (jmodel.has("lever"))
					model.paid = jmodel.getInt("lever");

				models.add(model);
			}

			user.coverPhotos = models;
		}

		if (jbody.has("labels")) {
			ArrayList<Integer> ids = new ArrayList<Integer>();
			// Each label is turned into text and then parsed as an int, so both 12 and "12" give
			// 12. A value such as 1.5 or a JSON null turns into text that parseInt rejects, and
			// the resulting NumberFormatException ends the whole profile parse.
			JSONArray jids = jbody.getJSONArray("labels");
			for (int i = 0; i < jids.length(); i++)
				ids.add(Integer.parseInt("" + jids.opt(i)));

			user.tagIds = ids;
		}

		// update_time is read as a long into lastOnline, matching the other create_time and
		// update_time reads in this class.
		if (jbody.has("update_time"))
			user.lastOnline = jbody.getLong("update_time");

		if (jbody.has("member_lever"))
			user.memberLevel = jbody.getInt("member_lever");

		if (jbody.has("identity"))
			user.identity = jbody.getInt("identity");

		if (jbody.has("pho_secret_num"))
			user.secretPhotoCount = jbody.getInt("pho_secret_num");

		// The key is spelled "genter" in the response, and it is stored in gender.
		if (jbody.has("genter"))
			user.gender = jbody.getInt("genter");

		if (jbody.has("fee"))
			user.fee = jbody.getInt("fee");

		if (jbody.has("fee_sex"))
			user.feeSex = jbody.getInt("fee_sex");

		// distance must be an integer or a numeric string, since getInt is used.
		if (jbody.has("distance"))
			user.distanceMeters = jbody.getInt("distance");

		if (jbody.has("talk"))
			user.talk = jbody.getInt("talk");

		if (jbody.has("uin"))
			user.id = jbody.getInt("uin");

		if (jbody.has("vip"))
			user.vip = jbody.getInt("vip");

		// Latitude and longitude are read as doubles, so fractional values keep their precision.
		// Either one may be present without the other.
		if (jbody.has("lat"))
			user.latitude = jbody.getDouble("lat");

		if (jbody.has("lng"))
			user.longitude = jbody.getDouble("lng");

		// The settings object is optional as a whole. When it is present, each key is optional
		// too, and missing switches keep the defaults of a new CounterStats.
		if (jbody.has("settings")) {

			// getJSONObject requires settings to be an object. Any other type throws and discards
			// the whole profile.
			JSONObject jsettings = jbody.getJSONObject("settings");
			CounterStats counter = new CounterStats();

			if (jsettings.has("top"))
				counter.listedInTop = jsettings.getInt("top");
			if (jsettings.has("fujin"))
				counter.nearbyVisible = jsettings.getInt("fujin");
			if (jsettings.has("pho"))
				counter.photosVisible = jsettings.getInt("pho");
			// The key is spelled "abountme" in the response, and it maps to aboutMeVisible.
			if (jsettings.has("abountme"))
				counter.aboutMeVisible = jsettings.getInt("abountme");
			if (jsettings.has("mobile"))
				counter.phoneVisible = jsettings.getInt("mobile");
			if (jsettings.has("sms"))
				counter.smsNotice = jsettings.getInt("sms");
			if (jsettings.has("huodong"))
				counter.eventNotice = jsettings.getInt("huodong");

			user.settings = counter;
		}

		// The sound object is stored in the voice field. A missing url or time keeps its
		// default.
		if (jbody.has("sound_infos")) {
			// sound_infos must be an object. Its duration is read as an int from "time".
			JSONObject jsound = jbody.getJSONObject("sound_infos");
			TitledEntry sound = new TitledEntry();
			if (jsound.has("url"))
				sound.path = jsound.getString("url");
			if (jsound.has("time"))
				sound.duration = jsound.getInt("time");

			user.voice = sound;
		}

		// The small logo URL is separate from logo_url and private_logo_url, which are read at the
		// top.
		if (jbody.has("s_logo_url"))
			user.smallLogoUrl = jbody.getString("s_logo_url");

		if (jbody.has("mobile"))
			user.mobile = jbody.getString("mobile");

		if (jbody.has("nick_name"))
			user.nickname = jbody.getString("nick_name");

		if (jbody.has("pay_num"))
			user.payCount = jbody.getInt("pay_num");

		if (jbody.has("honor_lever"))
			user.honorLevel = jbody.getInt("honor_lever");

		if (jbody.has("love_about"))
			user.loveAbout = jbody.getString("love_about");

		if (jbody.has("sex_about"))
			user.sexAbout = jbody.getString("sex_about");

		// Top-level edu is read as a string into education. The nested infos object below reads
		// its own edu as an int into a different model.
		if (jbody.has("edu"))
			user.education = jbody.getString("edu");

		if (jbody.has("videos_num"))
			user.videoCount = jbody.getInt("videos_num");

		if (jbody.has("gift_give_p_num"))
			user.giftGivenCount = jbody.getInt("gift_give_p_num");

		if (jbody.has("gift_rec_p_num"))
			user.giftReceivedCount = jbody.getInt("gift_rec_p_num");

		if (jbody.has("user_level"))
			user.userLevel = jbody.getInt("user_level");

		// The infos object fills the geo field. Locations and hometowns are strings, while body
		// measurements, age, income, job, intent and marriage are ints.
		if (jbody.has("infos")) {
			ProfileInfo data = new ProfileInfo();
			JSONObject jdata = jbody.getJSONObject("infos");
			if (jdata.has("location_0"))
				data.location0 = jdata.getString("location_0");
			if (jdata.has("location_1"))
				data.location1 = jdata.getString("location_1");
			if (jdata.has("weight"))
				data.weight = jdata.getInt("weight");
			if (jdata.has("love_about"))
				data.loveAbout = jdata.getString("love_about");
			if (jdata.has("sex_about"))
				data.sexAbout = jdata.getString("sex_about");
			if (jdata.has("intent"))
				data.intent = jdata.getInt("intent");
			if (jdata.has("hips"))
				data.hips = jdata.getInt("hips");
			if (jdata.has("waistline"))
				data.waistline = jdata.getInt("waistline");
			if (jdata.has("edu"))
				data.edu = jdata.getInt("edu");
			if (jdata.has("income"))
				data.income = jdata.getInt("income");
			if (jdata.has("bust"))
				data.bust = jdata.getInt("bust");
			if (jdata.has("age"))
				data.age = jdata.getInt("age");
			if (jdata.has("job"))
				data.job = jdata.getInt("job");
			if (jdata.has("hometown_1"))
				data.hometown1 = jdata.getString("hometown_1");
			if (jdata.has("hometown_0"))
				data.hometown0 = jdata.getString("hometown_0");
			if (jdata.has("height"))
				data.height = jdata.getInt("height");
			if (jdata.has("marry"))
				data.marry = jdata.getInt("marry");

			user.geo = data;
		}

		return user;
	}

	// 获取用户信息
	public static UserRefModel parseUserInfoResponse(String response) {
		// Unlike parseUserDetailResponse, this shape nests the user under data.userInfos and keeps
		// coins beside it in data.
		UserRefModel result = new UserRefModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jbody = jparent.getJSONObject("data");
				// Starts from an empty profile so that coins can still be stored when userInfos is
				// absent.
				UserProfile user = new UserProfile();
				if (jbody.has("userInfos"))
					user = parseUserInfo(jbody.getJSONObject("userInfos"));

				// coins is written after the profile is parsed, so it is the only field that comes
				// from data rather than from userInfos.
				if (jbody.has("coins"))
					user.coins = jbody.getInt("coins");

				result.user = user;
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
		return result;

	}

	// 获取用户信息
	public static UserRefModel parseUserDetailResponse(String response) {
		UserRefModel result = new UserRefModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jbody = jparent.getJSONObject("data");
				UserProfile user = new UserProfile();
				// Here data itself is the user object and is handed straight to parseUserInfo. A
				// failure inside leaves result.user unset.
				result.user = parseUserInfo(jbody);

			}
		} catch (Exception e) {
			e.getStackTrace();
		}
		return result;

	}

	// 分页返回用户信息
	public static PagedProfileListModel parseUserPageResponse(String response) {
		// Reads a page of full user profiles. The paging values are read before the list, so they
		// survive a failure in the items.
		PagedProfileListModel result = new PagedProfileListModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jdates = jparent.getJSONObject("data");
				// have_next must be a JSON boolean or the text "true" or "false"; other values
				// throw and skip the rest of the page.
				if (jdates.has("have_next"))
					result.hasMore = jdates.getBoolean("have_next");
				if (jdates.has("next_start"))
					result.nextStart = jdates.getInt("next_start");

				List<UserProfile> dates = new ArrayList<UserProfile>();
				// Unlike the other paged parsers, "items" is required here. If it is missing,
				// getJSONArray throws, users stays unset, and hasMore and nextStart keep the values
				// already read.
				JSONArray jarray = jdates.getJSONArray("items");
				for (int i = 0; i < jarray.length(); i++) {
					// Each item is cast to an object and parsed fully. One bad item aborts the
					// loop, and since the list is assigned only afterwards, users stays unset for
					// the whole page.
					JSONObject jbody = (JSONObject) jarray.opt(i);
					UserProfile user = parseUserInfo(jbody);

					dates.add(user);
				}

				result.users = dates;
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
		return result;

	}

	// 获取分类列表
	public static GiftListModel parseCategoryListResponse(String response) {
		// Despite the GiftListModel type, this reads a flat category array from data into the
		// gifts field.
		GiftListModel result = new GiftListModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONArray jdates = jparent.getJSONArray("data");

				List<NamedItem> dates = new ArrayList<NamedItem>();
				for (int i = 0; i < jdates.length(); i++) {
					NamedItem date = new NamedItem();
					JSONObject jbody = (JSONObject) jdates.opt(i);
					// id, name and pid are required on every entry. A missing key throws, so gifts
					// is not assigned and no earlier entries reach the caller.
					date.id = jbody.getInt("id");
					date.name = jbody.getString("name");
					date.parentId = jbody.getInt("pid");

					dates.add(date);
				}

				result.gifts = dates;
			}
		} catch (Exception e) {

		}
		return result;

	}

	// 获取消息分页
	public static MessageListModel parseMsgPageResponse(String response) {
		// Reads one page of messages. Paging fields are taken first and the items list is
		// optional.
		MessageListModel result = new MessageListModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jbody = jparent.getJSONObject("data");
				if (jbody.has("have_next"))
					result.hasMore = jbody.getBoolean("have_next");
				if (jbody.has("next_start"))
					result.nextStart = jbody.getInt("next_start");
				if (jbody.has("items")) {
					JSONArray jarray = jbody.getJSONArray("items");
					List<MsgModel> messages = new ArrayList<MsgModel>();
					for (int i = 0; i < jarray.length(); i++) {
						// An element that is not an object ends the loop, and messages is not
						// assigned.
						JSONObject jmessage = (JSONObject) jarray.opt(i);
						MsgModel message = new MsgModel();
						if (jmessage.has("id"))
							message.id = jmessage.getInt("id");
						if (jmessage.has("title"))
							message.title = jmessage.getString("title");
						if (jmessage.has("content"))
							message.content = jmessage.getString("content");
						if (jmessage.has("create_time"))
							message.time = jmessage.getLong("create_time");
						// is_read is a boolean that is stored as an int flag: true gives 1 and
						// false gives 0. A missing key leaves readState at its default.
						if (jmessage.has("is_read"))
							message.readState = jmessage.getBoolean("is_read") ? 1 : 0;

						messages.add(message);
					}

					result.messages = messages;
				}
			}
		} catch (Exception e) {

		}
		return result;
	}

	// 获取数目
	public static ValueModel parseCountResponse(String response) {
		// Reads data.num into the value field of a ValueModel.
		ValueModel result = new ValueModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jbody = jparent.getJSONObject("data");
				// num must be numeric. A missing data object leaves value at its default.
				if (jbody.has("num"))
					result.value = jbody.getInt("num");
			}
		} catch (Exception e) {

		}
		return result;

	}

	// 获取分类树
	public static EntryHolderModel parseCategoryTreeResponse(String response) {
		// Builds a two-level tree. The first pass splits items into top-level areas (pid 0) and a
		// flat list of the rest. The second pass attaches children to their parents. This parser
		// reads no retcode or msg, so status and errorMessage stay at their defaults.
		EntryHolderModel cts = new EntryHolderModel();
		List<BaseDetail> path = new ArrayList<BaseDetail>();

		try {
			// Only the data array is read here. A response without data gives an empty tree, not
			// an error.
			JSONObject rootObject = new JSONObject(response);

			if (rootObject.has("data")) {
				JSONArray jcts = rootObject.getJSONArray("data");
				for (int i = 0; i < jcts.length(); i++) {
					JSONObject jbody = (JSONObject) jcts.opt(i);
					BaseDetail ct = new BaseDetail();
					if (jbody.has("id"))
						ct.id = jbody.getInt("id");
					if (jbody.has("name"))
						ct.name = jbody.getString("name");
					if (jbody.has("pid"))
						ct.parentId = jbody.getInt("pid");

					// Only a parentId of exactly 0 makes an item top-level. Any other value,
					// including ids of deeper levels, goes to the flat list.
					if (ct.parentId == 0) {
						AreaModel area = new AreaModel();
						area.id = ct.id;
						area.name = ct.name;
						area.parentId = ct.parentId;

						cts.entries.add(area);
					} else
						path.add(ct);
				}
			}
		} catch (Exception e) {
		}

		// This pass runs outside the try, so even after a parse failure it attaches the children
		// read before the failure. For example, with items {id 1, pid 0}, {id 5, pid 1} and {id 6,
		// pid 2}, area 1 gets child 5, and item 6 is attached nowhere because no top-level area 2
		// exists.
		for (AreaModel area : cts.entries) {
			List<TextItem> childs = new ArrayList<TextItem>();
			// The flat list is scanned once per area, so the work grows with areas times children.
			// Children keep their order from the response.
			for (BaseDetail ct : path) {
				if (ct.parentId == area.id) {
					TextItem child = new TextItem();
					child.id = ct.id;
					child.name = ct.name;
					child.parentId = ct.parentId;

					childs.add(child);
				}
			}

			// Each area gets a new list, even an empty one, so children is set on every top-level
			// entry that reaches this loop.
			area.children = childs;
		}

		return cts;
	}

	// 获取带默认分类的分类树
	public static EntryHolderModel parseCategoryTreeWithDefaults(String response) {
		// Same two-pass tree as parseCategoryTreeResponse, with two fixed entries placed ahead of
		// the server's top-level items.
		EntryHolderModel cts = new EntryHolderModel();
		AreaModel city = new AreaModel();
		city.parentId = 0;
		// The fixed entries use ids -1 and -2, and the second pass matches children by these ids.
		// A server item whose pid is -1 or -2 is therefore attached under them, before the default
		// child added below.
		city.id = -1;
		city.name = "不限";
		cts.entries.add(city);

		AreaModel state = new AreaModel();
		state.parentId = 0;
		state.id = -2;
		state.name = "同城";
		cts.entries.add(state);

		// The fixed entries are added before parsing, so they are present even when the response
		// fails to parse.
		List<BaseDetail> path = new ArrayList<BaseDetail>();
		try {
			JSONObject rootObject = new JSONObject(response);

			if (rootObject.has("data")) {
				JSONArray jcts = rootObject.getJSONArray("data");
				for (int i = 0; i < jcts.length(); i++) {
					JSONObject jbody = (JSONObject) jcts.opt(i);
					BaseDetail ct = new BaseDetail();
					if (jbody.has("id"))
						ct.id = jbody.getInt("id");
					if (jbody.has("name"))
						ct.name = jbody.getString("name");
					if (jbody.has("pid"))
						ct.parentId = jbody.getInt("pid");

					if (ct.parentId == 0) {
						AreaModel area = new AreaModel();
						area.id = ct.id;
						area.name = ct.name;
						area.parentId = ct.parentId;

						cts.entries.add(area);
					} else
						path.add(ct);
				}
			}
		} catch (Exception e) {
		}

		// As in parseCategoryTreeResponse, this pass runs after the try, so it works on whatever
		// was collected before any failure.
		for (AreaModel area : cts.entries) {
			List<TextItem> childs = new ArrayList<TextItem>();
			for (BaseDetail ct : path) {
				if (ct.parentId == area.id) {
					TextItem child = new TextItem();
					child.id = ct.id;
					child.name = ct.name;
					child.parentId = ct.parentId;

					childs.add(child);
				}
			}

			// The fixed entries each get one extra child with the same name as the entry, appended
			// after any matched children. Its id and parentId keep the TextItem defaults.
			if (area.id == -1) {
				TextItem def = new TextItem();
				def.name = "不限";
				childs.add(def);
			}

			if (area.id == -2) {
				TextItem def = new TextItem();
				def.name = "同城";
				childs.add(def);
			}

			area.children = childs;
		}
		return cts;
	}

	// 根据id获取数据
	public static String parseNameById(String id, String response) {
		// Starts as the empty string, which is the result when data is missing, no id matches, or
		// parsing fails.
		String name = "";
		try {
			JSONObject rootObject = new JSONObject(response);

			if (rootObject.has("data")) {
				JSONArray jcts = rootObject.getJSONArray("data");

				List<String> path = new ArrayList<String>();
				for (int i = 0; i < jcts.length(); i++) {
					JSONObject jbody = (JSONObject) jcts.opt(i);
					// The id is compared as a string, and the first matching entry returns at
					// once, so later entries with the same id are never seen. An element without
					// id or name throws, and the empty name is returned.
					if (jbody.getString("id").equals(id))
						return jbody.getString("name");

				}
			}
		} catch (Exception e) {
		}

		return name;
	}

	// 获取token
	public static TextValueModel parseTokenDataResponse(String response) {
		// Stores data.token in the text field of a TextValueModel. It follows the same envelope
		// rules as the other token parsers.
		TextValueModel result = new TextValueModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jdata = jparent.getJSONObject("data");

				if (jdata.has("token"))
					result.text = jdata.getString("token");
			}
		} catch (Exception e) {

		}
		return result;

	}

	// 获取图片列表
	public static JsonListModel parsePhotoUrlsResponse(String response) {
		// Keeps both the raw URL array and a parsed list of URL pairs.
		JsonListModel result = new JsonListModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jdatas = jparent.getJSONObject("data");

				if (jdatas.has("urls")) {
					List<LabelPair> ids = new ArrayList<LabelPair>();
					JSONArray jids = jdatas.getJSONArray("urls");
					// The raw array is stored before the loop runs, so if an element fails to
					// parse, jsonArray is still set while list stays unset.
					result.jsonArray = jids;

					for (int i = 0; i < jids.length(); i++) {
						JSONObject jid = (JSONObject) jids.opt(i);
						LabelPair idd = new LabelPair();

						// blur_url goes into bgUrl and url into url. Either may be missing for a
						// given entry.
						if (jid.has("blur_url"))
							idd.bgUrl = jid.getString("blur_url");

						if (jid.has("url"))
							idd.url = jid.getString("url");

						ids.add(idd);
					}

					result.list = ids;
				}
			}
		} catch (Exception e) {

		}
		return result;

	}

	// 检查更新
	public static SettingsModel parseUpdateResponse(String response) {
		// Reads an update check: the newest flag, download URL, version text, message and update
		// type, plus an optional token.
		SettingsModel result = new SettingsModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				// Here the top-level msg goes into message instead of errorMessage. A "msg"
				// inside data, read later, replaces it.
				result.message = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jdatas = jparent.getJSONObject("data");

				if (jdatas.has("token"))
					result.token = jdatas.getString("token");

				// newest must be a boolean or the text "true" or "false". Any other value throws,
				// and downloadUrl, version, message and updateType stay unset.
				if (jdatas.has("newest"))
					result.newest = jdatas.getBoolean("newest");

				if (jdatas.has("downurl"))
					result.downloadUrl = jdatas.getString("downurl");

				if (jdatas.has("version"))
					result.version = jdatas.getString("version");

				if (jdatas.has("msg"))
					result.message = jdatas.getString("msg");

				// The update type is an integer read from is_update. It is read last, so any
				// earlier failure in data leaves it at its default.
				if (jdatas.has("is_update"))
					result.updateType = jdatas.getInt("is_update");
			}
		} catch (Exception e) {

		}
		return result;

	}

	// 获取用户相册
	public static PagedPhotoModel parsePhotoPageResponse(String response) {
		// Reads one page of the user's own photos into MyPhotoModel entries.
		PagedPhotoModel result = new PagedPhotoModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jdatas = jparent.getJSONObject("data");

				// next_start is stored in nextStart as sent, with no change.
				if (jdatas.has("next_start"))
					result.nextStart = jdatas.getInt("next_start");

				if (jdatas.has("have_next"))
					result.hasMore = jdatas.getBoolean("have_next");

				if (jdatas.has("items")) {
					List<MyPhotoModel> photos = new ArrayList<MyPhotoModel>();
					JSONArray jphotos = jdatas.getJSONArray("items");
					for (int i = 0; i < jphotos.length(); i++) {
						MyPhotoModel photo = new MyPhotoModel();
						JSONObject jphoto = (JSONObject) jphotos.opt(i);

						// Every photo key is optional. Missing ones keep the MyPhotoModel defaults
						// rather than failing the page.
						if (jphoto.has("id"))
							photo.id = jphoto.getInt("id");

						if (jphoto.has("photo_url"))
							photo.imageUrl = jphoto.getString("photo_url");

						if (jphoto.has("s_photo_url"))
							photo.thumbUrl = jphoto.getString("s_photo_url");

						// is_cover_image and status are both read as ints, so boolean values here
						// would throw and end the page.
						if (jphoto.has("is_cover_image"))
							photo.cover = jphoto.getInt("is_cover_image");

						if (jphoto.has("status"))
							photo.status = jphoto.getInt("status");

						if (jphoto.has("create_time"))
							photo.uploadTime = jphoto.getLong("create_time");

						// The integer "lever" is stored in the unlocked field as sent.
						if (jphoto.has("lever"))
							photo.unlocked = jphoto.getInt("lever");

						photos.add(photo);
					}

					result.photos = photos;
				}
			}
		} catch (Exception e) {

		}
		return result;

	}

	// 获取用户小视频分页
	public static PagedItemModel parseVideoPageResponse(String response) {
		// Reads a page of videos into UserVideoModel entries. Unlike the videos embedded in a
		// profile, each item here also reads "status".
		PagedItemModel result = new PagedItemModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jdatas = jparent.getJSONObject("data");

				if (jdatas.has("next_start"))
					result.nextStart = jdatas.getInt("next_start");

				if (jdatas.has("have_next"))
					result.hasMore = jdatas.getBoolean("have_next");

				if (jdatas.has("items")) {
					List<UserVideoModel> models = new ArrayList<UserVideoModel>();
					JSONArray jmodels = jdatas.getJSONArray("items");
					for (int i = 0; i < jmodels.length(); i++) {
						UserVideoModel model = new UserVideoModel();
						// An element that is not an object throws, items stays unset, and
						// nextStart and hasMore keep their values.
						JSONObject jmodel = (JSONObject) jmodels.opt(i);
						if (jmodel.has("id"))
							model.id = jmodel.getInt("id");
						if (jmodel.has("video_url"))
							model.url = jmodel.getString("video_url");
						if (jmodel.has("lever"))
							model.paid = jmodel.getInt("lever");
						if (jmodel.has("photo_url"))
							model.imageUrl = jmodel.getString("photo_url");
						if (jmodel.has("s_photo_url"))
							model.smallPhotoUrl = jmodel.getString("s_photo_url");
						if (jmodel.has("status"))
							model.status = jmodel.getInt("status");
						if (jmodel.has("create_time"))
							model.createTime = jmodel.getLong("create_time");

						models.add(model);
					}

					result.items = models;
				}
			}
		} catch (Exception e) {

		}
		return result;

	}

	// 获取约会分页
	public static PagedHistoryModel parseDatePageResponse(String response) {
		// Reads a page of dates. Unlike the embedded dates in parseUserInfo, the status here comes
		// from the key "status" and not "apply_status".
		PagedHistoryModel result = new PagedHistoryModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jdatas = jparent.getJSONObject("data");

				if (jdatas.has("next_start"))
					result.nextStart = jdatas.getInt("next_start");

				if (jdatas.has("have_next"))
					result.hasMore = jdatas.getBoolean("have_next");

				if (jdatas.has("items")) {
					List<ScoreItem> scores = new ArrayList<ScoreItem>();
					JSONArray jscores = jdatas.getJSONArray("items");
					for (int i = 0; i < jscores.length(); i++) {
						ScoreItem score = new ScoreItem();
						JSONObject jscore = (JSONObject) jscores.opt(i);
						if (jscore.has("id"))
							score.id = jscore.getInt("id");
						if (jscore.has("i_type"))
							score.inviteType = jscore.getInt("i_type");
						if (jscore.has("date_type"))
							score.dateType = jscore.getInt("date_type");
						if (jscore.has("content"))
							score.content = jscore.getString("content");
						if (jscore.has("status"))
							score.status = jscore.getInt("status");
						if (jscore.has("create_time"))
							score.createTime = jscore.getLong("create_time");

						scores.add(score);
					}

					result.histories = scores;
				}
			}
		} catch (Exception e) {

		}
		return result;

	}

	// 获取约会分页
	public static PagedGiftModel parseDateInfoPageResponse(String response) {
		// Reads a page of extended date entries, each with its own optional nested user profile.
		PagedGiftModel result = new PagedGiftModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jdatas = jparent.getJSONObject("data");

				if (jdatas.has("next_start"))
					result.nextStart = jdatas.getInt("next_start");

				if (jdatas.has("have_next"))
					result.hasMore = jdatas.getBoolean("have_next");

				if (jdatas.has("items")) {
					List<ExtendedScoreItem> scores = new ArrayList<ExtendedScoreItem>();
					JSONArray jscores = jdatas.getJSONArray("items");
					for (int i = 0; i < jscores.length(); i++) {
						ExtendedScoreItem score = new ExtendedScoreItem();
						JSONObject jscore = (JSONObject) jscores.opt(i);
						if (jscore.has("id"))
							score.id = jscore.getInt("id");
						if (jscore.has("i_type"))
							score.inviteType = jscore.getInt("i_type");
						if (jscore.has("date_type"))
							score.dateType = jscore.getInt("date_type");
						if (jscore.has("content"))
							score.content = jscore.getString("content");
						if (jscore.has("apply_status"))
							score.status = jscore.getInt("apply_status");
						if (jscore.has("apply_id"))
							score.applyId = jscore.getInt("apply_id");
						if (jscore.has("uin"))
							score.uin = jscore.getInt("uin");
						if (jscore.has("date_way"))
							score.dateWay = jscore.getInt("date_way");
						if (jscore.has("date_status"))
							score.dateStatus = jscore.getInt("date_status");
						if (jscore.has("fuin"))
							score.fuin = jscore.getInt("fuin");
						// update_time and create_time both write createTime. create_time is read
						// second, so it wins when both are present. update_time shows up only in
						// entries without create_time.
						if (jscore.has("update_time"))
							score.createTime = jscore.getLong("update_time");

						if (jscore.has("create_time"))
							score.createTime = jscore.getLong("create_time");
						if (jscore.has("reason"))
							score.reason = jscore.getInt("reason");

						// The nested userInfo goes through parseUserInfo. If that throws, the
						// whole page stops and gifts is not assigned, though the paging fields are
						// already set.
						if (jscore.has("userInfo"))
							score.user = parseUserInfo(jscore
									.getJSONObject("userInfo"));

						scores.add(score);
					}

					result.gifts = scores;
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return result;

	}

	// 获取访问分页
	public static PageListModel parseVisitPageResponse(String response) {
		// Reads a page of visit records. Each record may carry a reduced user profile.
		PageListModel result = new PageListModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jdatas = jparent.getJSONObject("data");

				if (jdatas.has("next_start"))
					result.nextStart = jdatas.getInt("next_start");

				if (jdatas.has("have_next"))
					result.hasMore = jdatas.getBoolean("have_next");

				if (jdatas.has("items")) {
					List<UserRef> refs = new ArrayList<UserRef>();

					JSONArray jrefs = jdatas.getJSONArray("items");
					for (int i = 0; i < jrefs.length(); i++) {
						UserRef ref = new UserRef();
						JSONObject jref = (JSONObject) jrefs.opt(i);

						// visit_num and visit_time are both optional; the time is read with getInt
						// into time.
						if (jref.has("visit_num"))
							ref.visitCount = jref.getInt("visit_num");
						if (jref.has("visit_time"))
							ref.time = jref.getInt("visit_time");
						if (jref.has("visit_userinfos")) {
							UserProfile user = new UserProfile();

							// get followed by a cast accepts only a JSON object here. Any other
							// type throws ClassCastException, which the outer catch absorbs,
							// ending the page.
							JSONObject jbody = (JSONObject) jref
									.get("visit_userinfos");
							// Only five user fields are copied, instead of calling parseUserInfo,
							// so the other profile fields keep their defaults.
							if (jbody.has("logo_url"))
								user.logoUrl = jbody.getString("logo_url");
							if (jbody.has("s_logo_url"))
								user.smallLogoUrl = jbody.getString("s_logo_url");
							if (jbody.has("nick_name"))
								user.nickname = jbody.getString("nick_name");
							if (jbody.has("uin"))
								user.id = jbody.getInt("uin");
							if (jbody.has("user_level"))
								user.userLevel = jbody.getInt("user_level");

							ref.profile = user;
						}

						refs.add(ref);
					}

					result.items = refs;
				}
			}
		} catch (Exception e) {

		}
		return result;

	}

	// 获取用户分页
	public static PagedUserListModel parseCandidatePageResponse(
			String response) {
		// Reads a page of full user profiles into PagedUserListModel. The parsing matches
		// parseUserPageResponse, except that "items" is optional here.
		PagedUserListModel result = new PagedUserListModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jdatas = jparent.getJSONObject("data");

				if (jdatas.has("next_start"))
					result.nextStart = jdatas.getInt("next_start");

				if (jdatas.has("have_next"))
					result.hasMore = jdatas.getBoolean("have_next");

				if (jdatas.has("items")) {
					List<UserProfile> users = new ArrayList<UserProfile>();
					JSONArray jusers = jdatas.getJSONArray("items");
					for (int i = 0; i < jusers.length(); i++) {
						JSONObject jbody = (JSONObject) jusers.opt(i);
						// One failing profile aborts the loop, and users is not assigned.
						UserProfile user = parseUserInfo(jbody);

						users.add(user);
					}

					result.users = users;
				}
			}
		} catch (Exception e) {

		}
		return result;

	}

	// 获取记录分页
	public static PagedRecordModel parseFeePageResponse(String response) {
		// Reads a page of fee records into TimedItem entries.
		PagedRecordModel result = new PagedRecordModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jdatas = jparent.getJSONObject("data");

				if (jdatas.has("next_start"))
					result.nextStart = jdatas.getInt("next_start");

				if (jdatas.has("have_next"))
					result.hasMore = jdatas.getBoolean("have_next");

				if (jdatas.has("items")) {
					List<TimedItem> records = new ArrayList<TimedItem>();
					JSONArray jrecords = jdatas.getJSONArray("items");
					for (int i = 0; i < jrecords.length(); i++) {
						TimedItem record = new TimedItem();
						JSONObject jrecord = (JSONObject) jrecords.opt(i);

						// "froms" is stored as direction. Every key in the record is optional.
						if (jrecord.has("froms"))
							record.direction = jrecord.getInt("froms");
						if (jrecord.has("type"))
							record.costType = jrecord.getInt("type");
						if (jrecord.has("num"))
							record.amount = jrecord.getInt("num");
						if (jrecord.has("create_time"))
							record.time = jrecord.getLong("create_time");

						records.add(record);
					}

					result.records = records;
				}
			}
		} catch (Exception e) {

		}
		return result;

	}

	// 获取用户列表
	public static PagedProfileModel parseLocationUsersResponse(String response) {
		// data is an array of users here, not an object with paging fields, so no hasMore or
		// nextStart is read.
		PagedProfileModel result = new PagedProfileModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				List<UserProfile> users = new ArrayList<UserProfile>();
				// getJSONArray requires data to be an array. An object here throws, and users
				// stays unset.
				JSONArray jusers = jparent.getJSONArray("data");
				for (int i = 0; i < jusers.length(); i++) {
					JSONObject jbody = (JSONObject) jusers.opt(i);
					UserProfile user = parseUserInfo(jbody);

					users.add(user);
				}

				result.users = users;
			}
		} catch (Exception e) {

		}
		return result;

	}

	// 金币
	public static CounterModel parseCoinsResponse(String response) {
		// Reads data.coins into the count field of a CounterModel.
		CounterModel result = new CounterModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jbody = jparent.getJSONObject("data");
				if (jbody.has("coins"))
					result.count = jbody.getInt("coins");
			}
		} catch (Exception e) {

		}
		return result;

	}

	// 价格
	public static PairModel parsePriceResponse(String response) {
		// Reads two integer prices from data, each optional. parseOrderResponse reads its price as
		// a double instead.
		PairModel result = new PairModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jbody = jparent.getJSONObject("data");
				if (jbody.has("price"))
					result.price = jbody.getInt("price");
				if (jbody.has("price1"))
					result.price1 = jbody.getInt("price1");
			}
		} catch (Exception e) {

		}
		return result;

	}

	// 支付
	public static CountModel parsePayResponse(String response) {
		// Reads data.pay as an int into the count field of a CountModel.
		CountModel result = new CountModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jbody = jparent.getJSONObject("data");
				if (jbody.has("pay"))
					result.count = jbody.getInt("pay");
			}
		} catch (Exception e) {

		}
		return result;

	}

	// 获取用户详细信息
	public static UserProfileHolderModel parseDetailResponse(String response) {
		// data is the user object itself. A failure inside parseUserInfo leaves profile unset,
		// while status and errorMessage keep the values read.
		UserProfileHolderModel result = new UserProfileHolderModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jbody = jparent.getJSONObject("data");
				result.profile = parseUserInfo(jbody);
			}
		} catch (Exception e) {

		}
		return result;

	}

	// 解析约会信息
	public static PagedFirstItemModel parseDateDetailResponse(String response) {
		// Reads one date detail as the first item, plus a page of related entries in items. Both
		// parts are optional and independent.
		PagedFirstItemModel result = new PagedFirstItemModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jdatas = jparent.getJSONObject("data");

				if (jdatas.has("next_start"))
					result.nextStart = jdatas.getInt("next_start");

				if (jdatas.has("have_next"))
					result.hasMore = jdatas.getBoolean("have_next");

				if (jdatas.has("dateInfo")) {
					ExtendedScoreItem date = new ExtendedScoreItem();
					// dateInfo must be an object. Its fields are copied one by one instead of
					// through parseUserInfo.
					JSONObject jdate = jdatas.getJSONObject("dateInfo");
					if (jdate.has("id"))
						date.id = jdate.getInt("id");

					if (jdate.has("uin"))
						date.uin = jdate.getInt("uin");

					if (jdate.has("date_way"))
						date.dateWay = jdate.getInt("date_way");

					if (jdate.has("i_type"))
						date.inviteType = jdate.getInt("i_type");
					if (jdate.has("date_type"))
						date.dateType = jdate.getInt("date_type");
					if (jdate.has("content"))
						date.content = jdate.getString("content");
					if (jdate.has("date_status"))
						date.dateStatus = jdate.getInt("date_status");
					if (jdate.has("create_time"))
						date.createTime = jdate.getLong("create_time");
					// The poster's nick_name and logo_url sit directly in dateInfo and go into
					// nickname and avatar.
					if (jdate.has("nick_name"))
						date.nickname = jdate.getString("nick_name");
					if (jdate.has("logo_url"))
						date.avatar = jdate.getString("logo_url");

					result.first = date;
				}

				if (jdatas.has("items")) {
					List<ExtendedScoreItem> scores = new ArrayList<ExtendedScoreItem>();
					JSONArray jscores = jdatas.getJSONArray("items");
					for (int i = 0; i < jscores.length(); i++) {
						ExtendedScoreItem score = new ExtendedScoreItem();
						JSONObject jscore = (JSONObject) jscores.opt(i);
						// In these items the entry id comes from "d_id", not "id".
						if (jscore.has("d_id"))
							score.id = jscore.getInt("d_id");
						if (jscore.has("uin"))
							score.uin = jscore.getInt("uin");
						if (jscore.has("apply_status"))
							score.status = jscore.getInt("apply_status");
						if (jscore.has("create_time"))
							score.createTime = jscore.getLong("create_time");
						if (jscore.has("reason"))
							score.reason = jscore.getInt("reason");
						scores.add(score);
					}

					// items is assigned only after every element parses, so one bad element drops
					// the whole list while first stays set.
					result.items = scores;
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return result;

	}

	// 解析地区信息
	public static ContactListModel parseLocationListResponse(String response) {
		// data is a flat array of location entries, each with two location strings and a display
		// name.
		ContactListModel result = new ContactListModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				List<ContactInfo> contacts = new ArrayList<ContactInfo>();
				JSONArray jcontacts = jparent.getJSONArray("data");
				for (int i = 0; i < jcontacts.length(); i++) {
					ContactInfo contact = new ContactInfo();
					JSONObject jcontact = (JSONObject) jcontacts.opt(i);
					if (jcontact.has("location_0"))
						contact.location0 = jcontact.getString("location_0");
					if (jcontact.has("location_1"))
						contact.location1 = jcontact.getString("location_1");
					// The display name comes from the camel-case key "showName" and goes into
					// name.
					if (jcontact.has("showName"))
						contact.name = jcontact.getString("showName");

					contacts.add(contact);
				}

				result.rows = contacts;
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return result;

	}

	// 获取用户记录分页
	public static PagedAlbumModel parseGuestPageResponse(String response) {
		// Reads a page of timed user entries. Each entry may carry a full nested profile.
		PagedAlbumModel result = new PagedAlbumModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jdatas = jparent.getJSONObject("data");

				if (jdatas.has("next_start"))
					result.nextStart = jdatas.getInt("next_start");

				if (jdatas.has("have_next"))
					result.hasMore = jdatas.getBoolean("have_next");

				if (jdatas.has("items")) {
					List<UserTimeItem> albums = new ArrayList<UserTimeItem>();
					JSONArray jalbums = jdatas.getJSONArray("items");
					for (int i = 0; i < jalbums.length(); i++) {
						UserTimeItem album = new UserTimeItem();
						JSONObject jalbum = (JSONObject) jalbums.opt(i);
						// The nested profile is parsed by parseUserInfo. A failure there ends the
						// page without assigning albums.
						if (jalbum.has("userInfo")) {
							album.user = parseUserInfo(jalbum
									.getJSONObject("userInfo"));
						}

						// type is stored in giftType and create_time in time, both optional.
						if (jalbum.has("type"))
							album.giftType = jalbum.getInt("type");
						if (jalbum.has("create_time"))
							album.time = jalbum.getLong("create_time");
						albums.add(album);
					}

					result.albums = albums;
				}
			}
		} catch (Exception e) {
		}
		return result;

	}

	// 获取图片地址
	public static NamedValueModel parsePhotoUrlResponse(String response) {
		// Reads one photo's URL and status from data into a NamedValueModel.
		NamedValueModel result = new NamedValueModel();
		try {
			JSONObject jparent = new JSONObject(response);
			result.status = jparent.getInt("retcode");
			if (jparent.has("msg")) {
				result.errorMessage = jparent.getString("msg");
			}

			if (jparent.has("data")) {
				JSONObject jbody = jparent.getJSONObject("data");
				// photo_url and status are read independently, so either can be present without
				// the other.
				if (jbody.has("photo_url"))
					result.photoUrl = jbody.getString("photo_url");

				// The status number is stored in photoStatus, and the photo URL in photoUrl.
				if (jbody.has("status"))
					result.photoStatus = jbody.getInt("status");
			}
		} catch (Exception e) {

		}
		return result;

	}

}
