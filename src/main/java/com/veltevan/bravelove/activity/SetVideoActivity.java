/*
 * Lets the user pick one image, either from the album screen or from the camera, and queues it for
 * upload through dataManager. Taps on the upload button open a pick dialog whose buttons route
 * back to onClick. The picked image returns in onActivityResult, which shows a dialog and calls
 * uploadPics, whose task reports to uploadHandler. uploadPhotos sends a JSON array of URLs to a
 * separate photo service call, and the back key jumps to MainActivity.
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
import android.widget.ImageView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.parser.FetchTask;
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

public class SetVideoActivity extends BaseActivity {
	/**
	 * Request codes that onActivityResult uses to tell album results from camera results.
	 */
	private static final int REQUEST_ALBUM = 3020;
	private static final int REQUEST_CAMERA = 3021;

	private ImageView uploadBtn;
	private ActionDialog pickDialog;
	
	/**
	 * The camera writes its full-size image here; the camera branch relies on findTitleViews
	 * having set it.
	 */
	private File tempFile;
	private String picPath;	
	private List<String> picList = new ArrayList<String>();
	
	View.OnClickListener clickListener = new SetVideoClickListener(this);
	/**
	 * Receives the outcome of the image-upload task that uploadPics queues.
	 */
	private Handler uploadHandler = new SetVideoUploadHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_set_img, R.string.title_set_img);
	}
	
	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		leftView.setOnClickListener(clickListener);
		tempFile = new File(StorageUtils.getTempDir() + "temp_pic.jpg");
		uploadBtn = (ImageView) findViewById(R.id.upload_btn);
		uploadBtn.setOnClickListener(this);
	}

	@Override
	protected void setTitleResource(int resId) {
		super.setTitleResource(resId);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		Bundle bundle;
		switch (view.getId()) {
        // btn_album and btn_camara belong to pickDialog, which gets this activity as its listener,
        // so these cases only arise after the upload_btn case has created pickDialog.
        case R.id.btn_album:
        	pickDialog.dismiss();
        	bundle = new Bundle();
			// The album screen is asked for a single image, and onActivityResult reads it back
			// from the "path" extra.
			bundle.putInt("remain_num", 1);
			AppUtils.openActivityForResult(activity, ChooseAlbumActivity.class, bundle, REQUEST_ALBUM);
            break;
        case R.id.btn_camara:
        	pickDialog.dismiss();
			String status = Environment.getExternalStorageState();
			// If external storage is not mounted, or no camera app handles the intent, the tap
			// only closes the dialog.
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				try {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					Uri uri = Uri.fromFile(tempFile);
					intent.putExtra(MediaStore.Images.ImageColumns.ORIENTATION, 0);
					// With EXTRA_OUTPUT set, the camera saves into tempFile, which is why the
					// REQUEST_CAMERA case reads tempFile and ignores data.
					intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					startActivityForResult(intent, REQUEST_CAMERA);
				} catch (ActivityNotFoundException e) {
				}
			}
            break;        
		case R.id.upload_btn:
			pickDialog = new ActionDialog(activity, R.style.MyDialog, ActionDialog.TYPE_PHOTO_ALBUM, this);
			pickDialog.widthRatio = 1;
			pickDialog.show();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		List<String> list;
		// Cancelled or failed results fall through, so nothing is uploaded.
		if (resultCode == RESULT_OK){
			switch (requestCode) {
			case REQUEST_CAMERA:
				picPath = tempFile.getAbsolutePath();
				// The compressed copy replaces the raw path; the same temp file name is reused for
				// every capture.
				picPath = ImageUtils.compressImage(picPath, StorageUtils.getTempDir(), "album_pic_temp.jpg");
				
				list = new ArrayList<String>();
				list.add(picPath);
				
				showDialog();
				
				uploadPics(list);
				break;
			case REQUEST_ALBUM:
				list = new ArrayList<String>();
				list.add(data.getExtras().getString("path"));
				showDialog();
				uploadPics(list);
				break;
			}
		}
	}
	
	/**
	 * Only the image paths reach the FetchTask, and its result goes to uploadHandler.
	 */
	private void uploadPics(List<String> picList){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", ""));
		
		String stringS = "tokenvdevice_typedevice_idapp_versiondataapi";
		// The signature is RequestSigner's hash of the fixed key-name literal, not of the
		// parameter values.
		String sign = new RequestSigner().hash(stringS);
		params.add(new BasicNameValuePair("api", ""));
		params.add(new BasicNameValuePair("sign", sign));
		
		FetchTask task = new FetchTask(uploadHandler, 20058);
		task.imagePaths = picList;
		
		dataManager.addTask(task);
	}
	
	/**
	 * Wraps urlArray under "urls" in the JSON data parameter and names the api call; the reply
	 * goes to a new SetVideoResultHandler.
	 */
	void uploadPhotos(JSONArray urlArray){
		Map<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("urls", urlArray);
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(paramsMap)));
	
		String stringS = "tokenvdevice_typedevice_idapp_versiondataapi";
		String sign = new RequestSigner().hash(stringS);
		params.add(new BasicNameValuePair("api", "api.UserPhotosService.upload"));
		params.add(new BasicNameValuePair("sign", sign));
		
		FetchTask task = new FetchTask(new SetVideoResultHandler(this), params, 20044);
		
		dataManager.addTask(task);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens MainActivity and consumes the key, while other keys keep the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AppUtils.openActivity(activity, MainActivity.class, null);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
