/*
 * Shows a paged photo grid for one of four album types, taken from the "type" extra, along with an
 * owner id from "fuin". Own and SELECT albums are listed with listPhotos; shared and secret albums
 * are listed for ownerId with listUserPhotos, and both paths deliver results to listHandler. New
 * photos come from a gallery chooser, which triggers a delayed refresh, or from a camera capture,
 * which is compressed and then uploaded. Photo actions (cover, move, delete, pay) read their
 * target from photos by index. Every request follows one pattern: common params, a JSON "data"
 * field, a signature, the api name, and a FetchTask run by dataManager.
 */
package com.veltevan.bravelove.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.PhotoGridAdapter;
import com.veltevan.bravelove.app.db.model.detail.MyPhotoModel;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.XListView;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.ImageUtils;
import com.veltevan.bravelove.util.RequestSigner;
import com.veltevan.bravelove.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class AlbumActivity extends BaseActivity implements View.OnLongClickListener {

	/**
	 * Request codes that onActivityResult uses to tell a gallery pick apart from a camera capture.
	 */
	private static final int REQUEST_CHOOSE_ALBUM = 3020;
	private static final int REQUEST_CAPTURE = 3021;

	/**
	 * TYPE_OWN and TYPE_SELECT albums keep the add button and adapter status. TYPE_SHARED and
	 * TYPE_SECRET hide both and are listed by ownerId.
	 */
	public static final int TYPE_OWN = 1;
	public static final int TYPE_SELECT = 2;
	public static final int TYPE_SHARED = 3;
	public static final int TYPE_SECRET = 4;

	PhotoGridAdapter adapter;
	/**
	 * Start offset sent as "start" in list requests. onRefresh resets it to 0; onLoadMore requests
	 * again from its current value.
	 */
	int pageStart;
	/**
	 * Index into photos whose id is sent by payForPhoto in the btn_yes case.
	 */
	int selectedIndex;
	/**
	 * Only the value 6102 makes btn_yes call payForPhoto, and that same value is sent as the pay
	 * "type".
	 */
	int pendingAction;
	/**
	 * Index read by the set-cover, move and delete cases through photos.get, so it must be within
	 * the list's range when those buttons are clicked.
	 */
	int photoIndex;
	/**
	 * This same list instance is handed to PhotoGridAdapter, so the grid shows whatever this list
	 * holds.
	 */
	ArrayList<MyPhotoModel> photos = new ArrayList<MyPhotoModel>();
	/**
	 * Stays TYPE_OWN when the intent has no extras.
	 */
	int albumType = TYPE_OWN;
	private ActionDialog pickerDialog;
	/**
	 * The camera writes into this file, and cameraTempPath is then replaced with the path of the
	 * compressed copy.
	 */
	private File cameraTempFile;
	private String cameraTempPath;
	private List<String> pathList = new ArrayList<String>();
	ActionDialog photoActionDialog;
	ActionDialog inviteDialog;
	ActionDialog payDialog;
	/**
	 * Used both for listing shared and secret albums and as "fuin" in the pay request.
	 */
	private int ownerId;

	View.OnClickListener clickListener = new AlbumPhotoClickListener(this);

	/**
	 * Built with no Looper argument, so it posts refreshRunnable to the thread that constructs the
	 * activity.
	 */
	Handler handler = new Handler();
	Runnable refreshRunnable = new AlbumRefreshRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extra = getIntent().getExtras();
		if (extra != null) {
			albumType = extra.getInt("type");
			ownerId = extra.getInt("fuin");
		}
		// Example: type 2 or 4 uses the secret-album title. A type outside 1 to 4 skips initLayout
		// entirely.
		if (albumType == TYPE_OWN || albumType == TYPE_SHARED)
			initLayout(R.layout.activity_my_album, R.string.title_album);
		else if (albumType == TYPE_SELECT || albumType == TYPE_SECRET)
			initLayout(R.layout.activity_my_album, R.string.title_serect_album);
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		// The capture target sits in the temp dir, and its path is fixed before any camera intent
		// uses it.
		cameraTempFile = new File(new StringBuilder(String.valueOf(
				StorageUtils.getTempDir())).append("temp_pic.jpg").toString());
		rightText.setText("新增");
		if (albumType == TYPE_SHARED || albumType == TYPE_SECRET)
			rightText.setVisibility(View.GONE);
		listView = (XListView) findViewById(R.id.xlistview);
		// Pull refresh and load-more are both disabled, so paging only runs through direct calls.
		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		adapter = new PhotoGridAdapter(activity, photos, clickListener,
				longClickListener);
		// showStatus must be set before setAdapter so the first render already hides the status.
		if (albumType == TYPE_SHARED || albumType == TYPE_SECRET)
			adapter.showStatus = false;
		listView.setAdapter(adapter);
		findStateViews();
		initData();
	}

	/**
	 * Loading starts here with a loading state, so the first page is requested as soon as the
	 * title is set.
	 */
	@Override
	protected void setTitleResource(int resource) {
		super.setTitleResource(resource);
		showLoadState(LoadState.loading);
		loadPhotos();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.right_txt:
			// The btn_album and btn_camara cases dismiss pickerDialog, so they rely on this dialog
			// having been created here first.
			pickerDialog = new ActionDialog(activity,
					R.style.MyNoAnimDialog, ActionDialog.TYPE_PHOTO_ALBUM, this);
			pickerDialog.show();
			break;
		case R.id.btn_album:
			pickerDialog.dismiss();
			Bundle extra0 = new Bundle();
			extra0.putInt("remain_num", 9);
			extra0.putInt("type", albumType);
			AppUtils.launchActivityForResult(activity, ChooseAlbumActivity.class, extra0, REQUEST_CHOOSE_ALBUM);
			break;
		case R.id.btn_camara:
			pickerDialog.dismiss();
			String sdState = Environment.getExternalStorageState();
			// Without mounted external storage, or with no camera app (the caught exception), the
			// tap does nothing.
			if (sdState.equals(Environment.MEDIA_MOUNTED)) {
				try {
					Intent intent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					Uri uri = Uri.fromFile(cameraTempFile);
					intent.putExtra("orientation", 0);
					// EXTRA_OUTPUT tells the camera app to write the full image into
					// cameraTempFile instead of returning a thumbnail.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					startActivityForResult(intent, REQUEST_CAPTURE);
				} catch (ActivityNotFoundException e) {
				}
			}
			break;
		case R.id.set_cover_btn:
			photoActionDialog.dismiss();
			showDialog();
			setCoverPhoto(photos.get(photoIndex).id);
			break;
		case R.id.move_serect_btn:
			photoActionDialog.dismiss();
			showDialog();
			// Toggles the photo between the two own album types: OWN moves it to SELECT and SELECT
			// moves it back to OWN.
			if (albumType == TYPE_OWN)
				setPhotoType(photos.get(photoIndex).id, TYPE_SELECT);
			else if (albumType == TYPE_SELECT)
				setPhotoType(photos.get(photoIndex).id, TYPE_OWN);
			break;
		case R.id.del_btn:
			photoActionDialog.dismiss();
			showDialog();
			// Sends the delete request for the chosen photo.
			buildSignedParams(photos.get(photoIndex).id);
			break;
		case R.id.invite_btn:
			inviteDialog.dismiss();
			AppUtils.launchActivity(activity, ShareActivity.class, null);
			break;
		case R.id.recharge_btn:
			inviteDialog.dismiss();
			// 进入商店
			Bundle extra1 = new Bundle();
			extra1.putBoolean("child", false);
			AppUtils.launchActivity(activity, ShopActivity.class, extra1);
			break;
		case R.id.btn_yes:
			payDialog.dismiss();
			if (pendingAction == 6102)
				payForPhoto(6102, photos.get(selectedIndex).id,this.ownerId);
			break;
		case R.id.btn_vip:
			payDialog.dismiss();
			// 进入会员升级页面
			Bundle extra2 = new Bundle();
			extra2.putInt("type", 1);
			AppUtils.launchActivity(activity, UpgradeAuthActivity.class, extra2);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for both request codes.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CAPTURE) {
				cameraTempPath = cameraTempFile.getAbsolutePath();
				// Compression returns a new path, which replaces the raw capture path before
				// upload.
				cameraTempPath = ImageUtils.compressImage(cameraTempPath,
						StorageUtils.getTempDir(), "album_pic_temp.jpg");
				List<String> imagePaths = new ArrayList<String>();
				imagePaths.add(cameraTempPath);
				showDialog();
				uploadPhotos(imagePaths);
			}else if(requestCode == REQUEST_CHOOSE_ALBUM){
				// The refresh is delayed by 500 ms rather than run at once.
				handler.postDelayed(refreshRunnable, 500);
			}
		}

	}

	/**
	 * Sends the image files through the task's imagePaths, and UploadCallback2 receives the
	 * response.
	 */
	private void uploadPhotos(List<String> imagePaths) {
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		addCommonParams(parameters);
		parameters
				.add(new BasicNameValuePair("data", ""));

		// The signed string is made of the parameter names in a fixed order, identical in every
		// request method of this class.
		String signature = new RequestSigner().sign(new StringBuilder("token")
				.append("v").append("device_type").append("device_id")
				.append("app_version").append("data").append("api").toString());

		parameters.add(new BasicNameValuePair("api", ""));
		parameters.add(new BasicNameValuePair("sign", signature));
		FetchTask task = new FetchTask(new UploadCallback2(this),
				20058);
		task.imagePaths = imagePaths;
		dataManager.execute(task);
	}

	/**
	 * Posts the given URL array together with the current album type, so uploads land in the album
	 * being viewed.
	 */
	void submitPhotoUrls(JSONArray urls) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("urls", urls);
		data.put("type", albumType);

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		addCommonParams(parameters);
		parameters
				.add(new BasicNameValuePair("data", AppUtils.toJson(data)));

		String signature = new RequestSigner().sign(new StringBuilder("token")
				.append("v").append("device_type").append("device_id")
				.append("app_version").append("data").append("api").toString());

		parameters.add(new BasicNameValuePair("api",
				"api.UserPhotosService.upload"));
		parameters.add(new BasicNameValuePair("sign", signature));
		FetchTask task = new FetchTask(new AlbumHandler(this), parameters,
				20044);
		dataManager.execute(task);
	}

	/**
	 * "offset" carries the page size. Example: pageStart 0 on an own album sends
	 * {"start":0,"offset":15,"type":1}.
	 */
	private void listPhotos(int start, int pagesize, int type) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("start", start);
		data.put("offset", pagesize);
		data.put("type", type);

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		addCommonParams(parameters);
		parameters
				.add(new BasicNameValuePair("data", AppUtils.toJson(data)));

		String signature = new RequestSigner().sign(new StringBuilder("token")
				.append("v").append("device_type").append("device_id")
				.append("app_version").append("data").append("api").toString());

		parameters.add(new BasicNameValuePair("api",
				"api.UserPhotosService.listManager"));
		parameters.add(new BasicNameValuePair("sign", signature));
		FetchTask task = new FetchTask(listHandler, parameters, 20043);
		dataManager.execute(task);
	}

	/**
	 * Lists another user's photos by "fuin". The secret type switches both the api name and the
	 * task id.
	 */
	private void listUserPhotos(int start, int pagesize, int userId) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("start", start);
		data.put("offset", pagesize);
		data.put("fuin", userId);

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		addCommonParams(parameters);
		parameters
				.add(new BasicNameValuePair("data", AppUtils.toJson(data)));

		String signature = new RequestSigner().sign(new StringBuilder("token")
				.append("v").append("device_type").append("device_id")
				.append("app_version").append("data").append("api").toString());

		if (albumType == TYPE_SECRET)
			parameters.add(new BasicNameValuePair("api", "api.UserPhotosService.listSecret"));
		else
			parameters.add(new BasicNameValuePair("api",
					"api.UserPhotosService.list"));
		parameters.add(new BasicNameValuePair("sign", signature));
		FetchTask task = new FetchTask(listHandler, parameters, 20042);
		// Replaces the default task so secret listings use id 30009 instead of 20042.
		if (albumType == TYPE_SECRET)
			task = new FetchTask(listHandler, parameters, 30009);
		dataManager.execute(task);
	}

	private Handler listHandler = new AlbumLoadHandler(this);
	View.OnLongClickListener longClickListener = new PhotoLongClickListener(this);

	/**
	 * Resets paging to the first page before requesting it again.
	 */
	@Override
	public void onRefresh() {
		super.onRefresh();
		pageStart = 0;
		loadPhotos();
	}

	@Override
	public void onLoadMore() {
		super.onLoadMore();
		loadPhotos();
	}

	/**
	 * Page size is fixed at 15. A type outside 1 to 4 sends no request.
	 */
	private void loadPhotos() {
		if (albumType == TYPE_OWN || albumType == TYPE_SELECT)
			listPhotos(pageStart, 15, albumType);
		else if (albumType == TYPE_SHARED || albumType == TYPE_SECRET)
			listUserPhotos(pageStart, 15, ownerId);
	}

	/**
	 * Shows the loading state again, then restarts from the first page.
	 */
	@Override
	protected void reload() {
		super.reload();
		showLoadState(LoadState.loading);
		onRefresh();
	}

	/**
	 * Builds and sends the delete request for photoId, whose response goes to AlbumHandler.
	 */
	private void buildSignedParams(int photoId) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("id", photoId);

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		addCommonParams(parameters);
		parameters
				.add(new BasicNameValuePair("data", AppUtils.toJson(data)));

		String signature = new RequestSigner().sign(new StringBuilder("token")
				.append("v").append("device_type").append("device_id")
				.append("app_version").append("data").append("api").toString());

		parameters.add(new BasicNameValuePair("api",
				"api.UserPhotosService.delete"));
		parameters.add(new BasicNameValuePair("sign", signature));
		FetchTask task = new FetchTask(new AlbumHandler(this), parameters, 20047);
		dataManager.execute(task);
	}

	/**
	 * Sends the new album type for one photo, as chosen by the move_serect_btn case.
	 */
	private void setPhotoType(int photoId, int type) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("id", photoId);
		data.put("type", type);

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		addCommonParams(parameters);
		parameters
				.add(new BasicNameValuePair("data", AppUtils.toJson(data)));

		String signature = new RequestSigner().sign(new StringBuilder("token")
				.append("v").append("device_type").append("device_id")
				.append("app_version").append("data").append("api").toString());

		parameters.add(new BasicNameValuePair("api",
				"api.UserPhotosService.setPhoType"));
		parameters.add(new BasicNameValuePair("sign", signature));
		FetchTask task = new FetchTask(new AlbumHandler(this), parameters, 30008);
		dataManager.execute(task);
	}

	/**
	 * Marks photoId as the album cover through setCoverUrl.
	 */
	private void setCoverPhoto(int photoId) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("id", photoId);

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		addCommonParams(parameters);
		parameters
				.add(new BasicNameValuePair("data", AppUtils.toJson(data)));

		String signature = new RequestSigner().sign(new StringBuilder("token")
				.append("v").append("device_type").append("device_id")
				.append("app_version").append("data").append("api").toString());

		parameters.add(new BasicNameValuePair("api",
				"api.UserPhotosService.setCoverUrl"));
		parameters.add(new BasicNameValuePair("sign", signature));
		FetchTask task = new FetchTask(new AlbumHandler(this), parameters, 20045);
		dataManager.execute(task);
	}

	/**
	 * The coin argument is sent as "type", and the response goes to AlbumPayHandler rather than
	 * AlbumHandler.
	 */
	private void payForPhoto(int coin, int pid, int fuin) {
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("type", coin);
		data.put("pid", pid);
		data.put("fuin", fuin);

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		addCommonParams(parameters);
		parameters
				.add(new BasicNameValuePair("data", AppUtils.toJson(data)));

		String signature = new RequestSigner().sign(new StringBuilder("token")
				.append("v").append("device_type").append("device_id")
				.append("app_version").append("data").append("api").toString());

		parameters.add(new BasicNameValuePair("api",
				"api.UserShopService.pay"));
		parameters.add(new BasicNameValuePair("sign", signature));
		FetchTask task = new FetchTask(new AlbumPayHandler(this), parameters, 30039);
		dataManager.execute(task);
	}

}
