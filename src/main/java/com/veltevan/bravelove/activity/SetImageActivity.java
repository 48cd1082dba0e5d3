/*
 * Lets the user pick an avatar from the album or the camera, pass it through ClipPictureActivity,
 * and upload it. Both picker results arrive in onActivityResult, which stores imagePath and opens
 * the clip screen; an OK result from the clip screen closes this activity. A sure_btn click
 * uploads imagePath as a one-item list through FetchTask's imagePaths, and SetImageHandler gets
 * the reply. uploadCover posts a JSONArray of URLs to the uploadCover API, and SetImageSaveHandler
 * gets that reply. The "from_my" extra decides whether leftView is shown and is passed on to the
 * clip screen.
 */
package com.veltevan.bravelove.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.ImageUtils;
import com.veltevan.bravelove.util.RequestSigner;
import com.veltevan.bravelove.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

/**
 * 设置并保存头像
 */
public class SetImageActivity extends BaseActivity
{
	private ImageView previewImage;
	private Button sureButton;

	/**
	 * Reused on each upload, cleared and refilled so it holds only the current imagePath.
	 */
	private List<String> selectedPaths = new ArrayList<String>();

	private File photoFile;
	private String imagePath;
	
	boolean fromMy = false;
	
	int gender;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			fromMy = extras.getBoolean("from_my");
			// The gender is read under the key "genter", so a caller must put it under that exact
			// key.
			gender = extras.getInt("genter");
		}
		initLayout(R.layout.activity_set_img, R.string.title_set_img);
	}

	View.OnClickListener avatarClickListener = new SetImageClickListener(this);
	private Handler handler = new SetImageHandler(this);

	@Override
	protected void findTitleViews()
	{
		super.findTitleViews();
		// leftView is hidden unless the screen was opened from "my" pages, but it gets the avatar
		// click listener either way.
		if (!fromMy)
			leftView.setVisibility(View.GONE);
		leftView.setOnClickListener(avatarClickListener);
		// The camera writes its picture to this fixed temp file through EXTRA_OUTPUT, and
		// onActivityResult reads it back from there.
		photoFile = new File(StorageUtils.getTempDir() + "temp_pic.jpg");
		((TextView) findViewById(R.id.btn_album)).setOnClickListener(this);
		((TextView) findViewById(R.id.btn_camara)).setOnClickListener(this);
	}

	@Override
	protected void setTitleResource(int resId)
	{
		super.setTitleResource(resId);
	}

	@Override
	public void onClick(View view)
	{
		super.onClick(view);
		switch (view.getId())
		{
		case R.id.sure_btn:
			// Clearing first keeps exactly one path in the list, even after earlier uploads.
			selectedPaths.clear();
			selectedPaths.add(imagePath);
			showDialog();
			uploadImages(selectedPaths);
			break;
		case R.id.btn_album:
			Bundle bundle = new Bundle();
			bundle.putInt("remain_num", 1);
			// The album screen returns its choice as the "path" extra, which is read under
			// REQUEST_ALBUM.
			AppUtils.startActivityForResult(activity, ChooseAlbumActivity.class, bundle, REQUEST_ALBUM);
			break;
		case R.id.btn_camara:
			String state = Environment.getExternalStorageState();
			// The camera opens only when external storage is mounted. If no app handles the
			// capture intent, the exception is caught and the click has no effect.
			if (state.equals(Environment.MEDIA_MOUNTED))
			{
				try
				{
					Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					Uri photoUri = Uri.fromFile(photoFile);
					cameraIntent.putExtra("orientation", 0);
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
					startActivityForResult(cameraIntent, REQUEST_CAMERA);
				} 
				catch (ActivityNotFoundException e)
				{

				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * These codes tell the three results apart in onActivityResult.
	 */
	private final static int REQUEST_CAMERA = 3021;
	private final static int REQUEST_ALBUM = 3020;
	private final static int REQUEST_CLIP = 3022;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored, so a cancelled camera or album leaves
		// imagePath as it was.
		if (resultCode == RESULT_OK)
		{
			if (requestCode == REQUEST_CAMERA)
			{
				imagePath = photoFile.getAbsolutePath();
				// The camera picture is compressed into "album_pic_temp.jpg" in the temp dir, and
				// imagePath becomes the returned path.
				imagePath = ImageUtils.compressImage(imagePath, StorageUtils.getTempDir(), "album_pic_temp.jpg");
				Bundle bundle = new Bundle();
				bundle.putString("img_path", imagePath);
				bundle.putBoolean("from_my", fromMy);
				AppUtils.startActivityForResult(activity, ClipPictureActivity.class, bundle, REQUEST_CLIP);
			}
			else if (requestCode == REQUEST_ALBUM)
			{
				// 获取相册图片存放路径
				Bundle bundle = data.getExtras();
				imagePath = bundle.getString("path");
				bundle = new Bundle();
				bundle.putString("img_path", imagePath);
				bundle.putBoolean("from_my", fromMy);
				AppUtils.startActivityForResult(activity, ClipPictureActivity.class, bundle, REQUEST_CLIP);
			}
			else if (requestCode == REQUEST_CLIP)
			{
				// A finished clip closes this activity; no upload is sent from here on this path.
				finish();
			}
		}
	}

	/**
	 * 上传选择的图片
	 * 
	 * @param imagePaths 图片路径列表
	 */
	private void uploadImages(List<String> imagePaths)
	{
		// 公共请求参数
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		addCommonParams(params);
		// This request's data and api are empty. The images reach FetchTask through imagePaths,
		// and 20058 is passed with the handler.
		params.add(new BasicNameValuePair("data", ""));
		String key = "tokenvdevice_typedevice_idapp_versiondataapi";
		RequestSigner mSigner = new RequestSigner();
		String sign = mSigner.sign(key);
		params.add(new BasicNameValuePair("api", ""));
		params.add(new BasicNameValuePair("sign", sign));

		FetchTask task = new FetchTask(handler, 20058);
		task.imagePaths = imagePaths;
		dataManager.execute(task);
	}

	/**
	 * 将上传好的头像设置给用户
	 * @param uploadedUrls 头像url 
	 */
	void uploadCover(JSONArray uploadedUrls)
	{
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// AppUtils.toJson serialises the map holding the URL array for the "data" field.
		dataMap.put("urls", uploadedUrls);
		// 公共请求参数
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(dataMap)));
		String key = "tokenvdevice_typedevice_idapp_versiondataapi";
		RequestSigner mSigner = new RequestSigner();
		String sign = mSigner.sign(key);
		params.add(new BasicNameValuePair("api", "api.UserPhotosService.uploadCover"));
		params.add(new BasicNameValuePair("sign", sign));

		FetchTask task = new FetchTask(new SetImageSaveHandler(this), params, 30013);
		dataManager.execute(task);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 加载用户信息
	 */
	private void loadMyself()
	{
		// 公共请求参数
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		addCommonParams(params);
		// The data value here is null rather than a JSON string, and the reply goes to
		// SetImageUserHandler.
		params.add(new BasicNameValuePair("data", null));
		String key = "tokenvdevice_typedevice_idapp_versiondataapi";
		RequestSigner mSigner = new RequestSigner();
		String sign = mSigner.sign(key);
		params.add(new BasicNameValuePair("api", "api.UserInfoService.getMyself"));
		params.add(new BasicNameValuePair("sign", sign));

		FetchTask task = new FetchTask(new SetImageUserHandler(this), params, 20010);
		dataManager.execute(task);
	}
}
