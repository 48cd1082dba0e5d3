/*
 * Runs one server or local operation, picked by an integer request code, and hands the parsed
 * result back through an Android Handler. A caller builds the task with a handler, a request code
 * and, depending on the operation, a parameter list, a context or the public fields, then runs it
 * as a Runnable. run goes straight to dispatch. For most codes, dispatch posts the parameters to
 * the REST endpoint, turns the raw text into a model with a ResponseParser method, and sends that
 * model as a message with what 1. A few codes instead upload compressed images, read a bundled
 * asset, or build chat groups from the local database.
 */
package com.veltevan.bravelove.parser;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.veltevan.bravelove.app.db.Database;
import com.veltevan.bravelove.app.db.model.BaseModel;
import com.veltevan.bravelove.app.db.model.ChatListModel;
import com.veltevan.bravelove.app.db.model.ChatPageModel;
import com.veltevan.bravelove.app.db.model.CounterModel;
import com.veltevan.bravelove.app.db.model.CountModel;
import com.veltevan.bravelove.app.db.model.ContactListModel;
import com.veltevan.bravelove.app.db.model.EntryHolderModel;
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
import com.veltevan.bravelove.app.db.model.detail.LocationDetail;
import com.veltevan.bravelove.app.db.model.detail.MessageRecord;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.ImageUtils;
import com.veltevan.bravelove.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

/**
 * Extends ErrorCodes and implements Runnable, so the object can be handed to a thread or executor.
 * Each instance carries the state for one request, and running it twice repeats the request and
 * overwrites response.
 */
public class FetchTask extends ErrorCodes implements Runnable {

	/**
	 * Only read by the asset-reading codes 30002 and 30006. Constructors that take no context
	 * leave it null, so those codes need one of the context-taking constructors.
	 */
	private Context context; // android context
	/**
	 * The initializer runs before the constructor body, and the no-argument Handler constructor
	 * binds to the current thread's Looper, so the task must be built on a thread that has one.
	 * setup then replaces this default with the caller's handler, which may be null, and every
	 * send below checks for null first.
	 */
	private Handler handler = new Handler();// handler to return response to the calling thread

	/**
	 * Selects the branch in dispatch. A code with no matching case does nothing and sends no
	 * message, so the caller gets no reply.
	 */
	private int requestCode;// request codes to perform various background operation

	/**
	 * Raw text of the last HTTP call made by this instance. Each network case sets it before
	 * parsing, and the local-only codes leave it untouched.
	 */
	private String response;// backend response

	/**
	 * Sent as the body of every REST post. It defaults to an empty list, so constructors that take
	 * no params still post an empty request rather than null.
	 */
	private List<NameValuePair> params = new ArrayList<NameValuePair>(); // request parameter list
	/**
	 * Replaced by the map passed to the four-argument context constructor; the other constructors
	 * keep this empty map.
	 */
	private Map<String, String> extraParams = new HashMap<String, String>(); // extra parameter to be passed by various operation

	/**
	 * Must be set before run for code 20058. The paths are compressed in list order and uploaded
	 * as files.
	 */
	public List<String> imagePaths; // image paths for image uploading
	/**
	 * Must be set before run for code 20061. If it is left null, buildGroups fails inside its try
	 * block and the handler receives an empty chat list.
	 */
	public Database dbHelper; // database helper
	/**
	 * Passed to buildGroups for code 20061 to tell the local user's side of each stored
	 * conversation from the peer's.
	 */
	public int selfId; // logged in user id

//	constructors	
	public FetchTask(Handler handler, List<? extends NameValuePair> params, int requestCode) {
		// Every constructor calls setup first, so handler and request code are always set, then
		// stores only the extra inputs it takes.
		setup(handler, requestCode);
		// The wildcard list is cast, not copied, so the task keeps the caller's own list. Changing
		// that list before run changes what gets posted.
		this.params = (List<NameValuePair>) params;
	}

	/**
	 * Leaves params empty and context null. Network codes then post an empty list, and the public
	 * fields must be set by hand for the codes that read them.
	 */
	public FetchTask(Handler handler, int requestCode) {
		setup(handler, requestCode);
	}

	/**
	 * Stores the caller's map and context; params stays empty.
	 */
	public FetchTask(Context context, Handler handler, Map<String, String> extraParams, int requestCode) {
		setup(handler, requestCode);
		this.extraParams = extraParams;
		this.context = context;
	}

	/**
	 * Keeps the activity as context, so the asset-reading codes work; params stays empty.
	 */
	public FetchTask(Handler handler, String extraParam, int requestCode, Activity context) {
		setup(handler, requestCode);
		this.context = context;
	}

	/**
	 * Gives the task a context without parameters, which is what codes 30002 and 30006 need to
	 * read the bundled asset.
	 */
	public FetchTask(Context context, Handler handler, int requestCode) {
		setup(handler, requestCode);
		this.context = context;
	}

//	initialize params with handler to handle the response and request with requestCode for different operation
	private void setup(Handler handler, int requestCode) {
		// Overwrites the default handler from the field initializer, even with null. With a null
		// handler the operation still runs, but its result is dropped.
		this.handler = handler;
		this.requestCode = requestCode;
	}

	@Override
	public void run() {
		// Runs the whole operation synchronously on whichever thread calls run. Only the result
		// crosses back, as a message queued to the handler's thread.
		dispatch();
	}

	// switch for running various background operations and sending the reponse in the form of POJOs
	private void dispatch() {
		// Every network case follows the same order: post params, store the raw text in response,
		// parse it, then send what 1 with the model as obj. Because what is always 1, the
		// receiving handler must tell operations apart by the task it started or by the model's
		// type.
		switch (requestCode) {
			// parseLoginResponse is shared by many codes in this switch and yields a plain
			// BaseModel, so changing that parser changes the result of all of them.
			case 20000: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 20001: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 30013: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			// Unlike the codes around it, this one is parsed into a ProfileModel, so the handler
			// must cast obj to that type.
			case 20003: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				ProfileModel userModel = ResponseParser.parseAuthResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, userModel));
				}
				break;
			}
			// Yields a UserRefModel; 30001 below yields the same type through
			// parseUserDetailResponse.
			case 20010: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				UserRefModel userRefModel = ResponseParser.parseUserInfoResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, userRefModel));
				}
				break;
			}
			case 20005: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 20007: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			// Yields an IdModel from parseExistResponse.
			case 30000: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				IdModel resultModel = ResponseParser.parseExistResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, resultModel));
				}
				break;
			}
			case 30001: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				UserRefModel userModel = ResponseParser.parseUserDetailResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, userModel));
				}
				break;
			}
			// 30003, 30046 and 30007 all parse with parseUserPageResponse into a
			// PagedProfileListModel.
			case 30003: {
				response = HttpUtil.post("http://api.example/2/rest", params);

				PagedProfileListModel resultList = ResponseParser.parseUserPageResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, resultList));
				}
				break;
			}
			case 20030: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 20059: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 20026: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 20031: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 20006: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 20045: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 20048: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 20046: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 20025: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 20055: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 20036: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 20008: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			// Two labels fall into one block, so 20051 and 20038 are handled the same way and both
			// yield a ValueModel from parseCountResponse.
			case 20051:
			case 20038: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				ValueModel resultModel = ResponseParser.parseCountResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, resultModel));
				}
				break;
			}
			case 20037: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			// Posts and stores the raw text only. No model is parsed, and the handler gets no
			// message for this code.
			case 30004: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				break;
			}
			// Yields a SettingsModel from parseUpdateResponse.
			case 20039: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				SettingsModel resultModel = ResponseParser.parseUpdateResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, resultModel));
				}
				break;
			}
			case 30005: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 30046: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				PagedProfileListModel resultList = ResponseParser.parseUserPageResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, resultList));
				}
				break;
			}
			case 30007: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				PagedProfileListModel resultList = ResponseParser.parseUserPageResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, resultList));
				}
				break;
			}
			// 30008, 30009, 20043 and 20042 share parsePhotoPageResponse, and all yield a
			// PagedPhotoModel.
			case 30008: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				PagedPhotoModel resultList = ResponseParser.parsePhotoPageResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, resultList));
				}
				break;
			}
			case 30009: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				PagedPhotoModel resultList = ResponseParser.parsePhotoPageResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, resultList));
				}
				break;
			}
			case 20043: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				PagedPhotoModel resultList = ResponseParser.parsePhotoPageResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, resultList));
				}
				break;
			}
			case 20042: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				PagedPhotoModel resultList = ResponseParser.parsePhotoPageResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, resultList));
				}
				break;
			}
			case 20044: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 20047: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 30011: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 30012: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 30015: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 30010: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 30016: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			// Yields a PagedItemModel. 30019 and 30017 below both yield a PagedHistoryModel from
			// parseDatePageResponse.
			case 30014: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				PagedItemModel list = ResponseParser.parseVideoPageResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, list));
				}
				break;
			}
			case 30019: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				PagedHistoryModel list = ResponseParser.parseDatePageResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, list));
				}
				break;
			}
			case 30020: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 30021: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			// Yields a TextModel from parseUrlResponse.
			case 30043: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				TextModel resultModel = ResponseParser.parseUrlResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, resultModel));
				}
				break;
			}
			case 30017: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				PagedHistoryModel list = ResponseParser.parseDatePageResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, list));
				}
				break;
			}
			// Uses the image upload endpoint instead of the REST one and never reads params. The
			// files come from imagePaths, compressed first, and the reply is parsed into a
			// JsonListModel.
			case 20058: {

				// compressImages finishes before uploadFiles is called, so every file is written
				// to the cache directory before the upload starts.
				response = HttpUtil.uploadFiles("http://image.example/uploadFile", compressImages(imagePaths));
				JsonListModel resultList = ResponseParser.parsePhotoUrlsResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, resultList));
				}
				break;
			}
			case 20060: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			// Makes no network call: the chat list is built only from the local database, so
			// dbHelper and selfId must be set before run.
			case 20061: {
				ChatListModel chatList = buildGroups(selfId);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, chatList));
				}
				break;
			}
			// Yields a MessageListModel from parseMsgPageResponse.
			case 20035: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				MessageListModel messageList = ResponseParser.parseMsgPageResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, messageList));
				}
				break;
			}
			// Reads the bundled city.txt asset through context instead of calling the server. A
			// null context is passed straight to StorageUtils.readAssetText.
			case 30002: {
				EntryHolderModel categoryTree = ResponseParser.parseCategoryTreeResponse(StorageUtils
						.readAssetText(context, "city.txt"));
				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, categoryTree));
				}
				break;
			}
			// Reads the same asset as 30002 but parses it with parseCategoryTreeWithDefaults,
			// giving the same EntryHolderModel type.
			case 30006: {
				EntryHolderModel categoryTree = ResponseParser.parseCategoryTreeWithDefaults(StorageUtils
						.readAssetText(context, "city.txt"));
				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, categoryTree));
				}
				break;
			}
			// 20040 and 30018 both parse with parseTokenDataResponse into a TextValueModel.
			case 20040: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				TextValueModel orderModel = ResponseParser.parseTokenDataResponse(response);
				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, orderModel));
				}
				break;
			}
			case 30018: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				TextValueModel orderResult = ResponseParser.parseTokenDataResponse(response);
				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, orderResult));
				}
				break;
			}
			// Yields a PagedGiftModel from parseDateInfoPageResponse.
			case 30022: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				PagedGiftModel list = ResponseParser.parseDateInfoPageResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, list));
				}
				break;
			}
			case 30023: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 30024: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 30025: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 30026: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 30027: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 30028: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 30029: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 30030: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 30039: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			// From here each code has its own parser and model type: 30040 gives a
			// PagedUserListModel, 30031 a PageListModel, 30032 a CounterModel, 30033 a
			// PagedRecordModel, 30034 a PagedProfileModel and 30035 a CountModel.
			case 30040: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				PagedUserListModel rList = ResponseParser.parseCandidatePageResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, rList));
				}
				break;
			}
			case 30031: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				PageListModel rList = ResponseParser.parseVisitPageResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, rList));
				}
				break;
			}
			case 30032: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				CounterModel resultModel = ResponseParser.parseCoinsResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, resultModel));
				}
				break;
			}
			case 30033: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				PagedRecordModel idModel = ResponseParser.parseFeePageResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, idModel));
				}
				break;
			}
			case 30034: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				PagedProfileModel listModel = ResponseParser.parseLocationUsersResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, listModel));
				}
				break;
			}
			case 30035: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				CountModel resultModel = ResponseParser.parsePayResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, resultModel));
				}
				break;
			}
			case 30036: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			// Yields a PagedAlbumModel from parseGuestPageResponse.
			case 30050: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				PagedAlbumModel list = ResponseParser.parseGuestPageResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, list));
				}
				break;
			}
			// 20050 and 30037 share this block, and both yield a LocationDetail from
			// parseOrderResponse.
			case 20050:
			case 30037: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				LocationDetail sModel = ResponseParser.parseOrderResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, sModel));
				}
				break;
			}
			// Through the end of the switch, 30038 gives a PairModel, 30042 a PagedFirstItemModel,
			// 30044 a UserProfileHolderModel, 30053 a ContactListModel and 30049 a
			// NamedValueModel. The remaining codes give a BaseModel.
			case 30038: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				PairModel sModel = ResponseParser.parsePriceResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, sModel));
				}
				break;
			}
			case 30042: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				PagedFirstItemModel sModel = ResponseParser.parseDateDetailResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, sModel));
				}
				break;
			}
			case 30044: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				UserProfileHolderModel sModel = ResponseParser.parseDetailResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, sModel));
				}
				break;
			}
			case 30053: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				ContactListModel sModel = ResponseParser.parseLocationListResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, sModel));
				}
				break;
			}
			case 30052: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 30047: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
			case 30049: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				NamedValueModel sModel = ResponseParser.parsePhotoUrlResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, sModel));
				}
				break;
			}
			case 30054: {
				response = HttpUtil.post("http://api.example/2/rest", params);
				BaseModel model = ResponseParser.parseLoginResponse(response);

				if (handler != null) {
					handler.sendMessage(handler.obtainMessage(1, model));
				}
				break;
			}
		}
	}

	// returns chat groups built from the stored messages
	private ChatListModel buildGroups(int selfUserId) {

		// Created before the try, so a failure anywhere in the loop still returns this object with
		// whatever chats were added up to that point.
		ChatListModel chatList = new ChatListModel();
		try {
			// Builds one chat per friend id from the database, each filled from the messages
			// stored between that friend and selfUserId.
			for (Integer friendId : dbHelper.queryFriendIds()) {

				ChatPageModel chatModel = new ChatPageModel();

				List<MessageRecord> messages = dbHelper.queryByUserPair(friendId, selfUserId);

				// pageSize is used to hold the peer's user id. When the listed id is the user's
				// own, it is not set here and is resolved from the messages below.
				if (friendId != selfUserId) {
					chatModel.pageSize = friendId;
				}

				// Reset, so the count covers only this friend's messages.
				chatModel.unreadCount = 0;
				for (int i = 0; i < messages.size(); i++) {
					// pageSize is only filled while it still holds 0 or the user's own id, so the
					// first message decides it and later ones leave it alone. For example, with
					// selfUserId 7, friendId 7, and a first message whose friendId is 7 and userId
					// is 12, the friendId test fails and pageSize becomes 12.
					if (chatModel.pageSize == 0 || chatModel.pageSize == selfUserId) {
						// The side of the message that is not selfUserId is taken as the peer,
						// checking friendId first and falling back to userId.
						if (messages.get(i).friendId != selfUserId) {
							chatModel.pageSize = messages.get(i).friendId;
						} else {
							chatModel.pageSize = messages.get(i).userId;
						}
					}
					// A message counts as unread only when isRead is exactly 0. For example, three
					// messages with isRead 0, 1 and 0 give unreadCount 2.
					if (messages.get(i).isRead == 0) {
						chatModel.unreadCount++;
					}
				}
				chatModel.messages = messages;
				// totalPages holds the number of messages in this chat; two stored messages give
				// totalPages 2.
				chatModel.totalPages = chatModel.messages.size();

				// Friends whose message list AppUtils.isEmpty reports as empty are dropped, so the
				// result only holds conversations with content.
				if (!AppUtils.isEmpty(chatModel.messages)) {
					chatList.chats.add(chatModel);
				}
			}
			return chatList;
		} catch (Exception e) {
		}
		// Reached only after an exception. The exception is discarded, and the chats built so far
		// are returned in place of an error.
		return chatList;
	}

	//	returns compressed image list to be sent for image uploading
	private List<File> compressImages(List<String> paths) {
		// Always returns a list, empty when AppUtils.isEmpty reports no paths, so the upload call
		// never receives null from here.
		List<File> files = new ArrayList<File>();
		if (!AppUtils.isEmpty(paths)) {
			for (int i = 0; i < paths.size(); i++) {
				// The output name comes from the index, so three paths give temp_0.jpg, temp_1.jpg
				// and temp_2.jpg in the cache directory. The path returned by compressImage, not
				// the input path, is what gets uploaded.
				String resizedPath = ImageUtils.compressImage(paths.get(i), StorageUtils.getCacheDir(), "/temp_"
						+ i + ".jpg");
				// Files are added in the same order as the paths.
				files.add(new File(resizedPath));
			}
		}
		return files;
	}
}
