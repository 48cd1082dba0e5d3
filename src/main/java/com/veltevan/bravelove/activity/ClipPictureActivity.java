/*
 * Lets the user crop a picture given by file path, then uploads the cropped result. onCreate
 * decodes the image into the clipping view. The confirm button clips it, writes it to a temp JPEG
 * and queues an upload task that reports to a handler bound to this activity. uploadCoverUrls
 * sends a JSON list of URLs as a separate request with its own result handler. Both requests go
 * through the dataManager queue.
 */
package com.veltevan.bravelove.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.ClipImageView;
import com.veltevan.bravelove.ui.widget.ClipView;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.RequestSigner;
import com.veltevan.bravelove.util.StorageUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class ClipPictureActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {
	private static final String uploadType = "11";
	ClipImageView clipImageView;
	ClipView clipView;

	private String imagePath;

	/**
	 * Holds only the path of the latest clip, because it is cleared before each add. Pressing
	 * confirm twice therefore uploads one file, not two.
	 */
	private List<String> selectedPaths = new ArrayList<String>();

	private Handler handler = new ClipPictureUploadHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_cropper, R.string.title_set_img);
		// Without extras, imagePath stays null and fromMy keeps its default of false.
		Bundle data = getIntent().getExtras();
		if (data != null) {
			imagePath = data.getString("img_path");
			fromMy = data.getBoolean("from_my");
		}
		clipImageView = (ClipImageView) findViewById(R.id.pic);
		// BitmapFactory.decodeFile returns null when the file can't be decoded, so the view may
		// start empty.
		clipImageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));

		((Button) findViewById(R.id.btn_sure)).setOnClickListener(this);
		((Button) findViewById(R.id.btn_cancel)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.btn_sure:
			Bitmap bitmap = clipImageView.clip();
			try {
				// The file name is fixed, so each confirm overwrites the previous temp file.
				String picPath = StorageUtils.saveBitmap(bitmap,
						StorageUtils.getTempDir(), "album_pic_temp.jpg", 100);
				selectedPaths.clear();
				selectedPaths.add(picPath);

				// The dialog goes up before queuing so it covers the upload. If saving fails, it
				// never shows and a toast appears instead.
				showDialog();
				uploadPictures(selectedPaths);

			} catch (IOException e) {
				AppUtils.showToast(activity, "SD卡内存不足");
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	private void uploadPictures(List<String> sPaths) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", ""));
		String sign = new RequestSigner()
				.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api", ""));
		params.add(new BasicNameValuePair("sign", sign));

		// The parameter list is built but only the image paths go to the task
		FetchTask fetch = new FetchTask(handler, 20058);
		fetch.imagePaths = sPaths;
		dataManager.addTask(fetch);
	}

	/**
	 * Package-visible. It wraps the array as {"urls": [...]} for the uploadCover service and sends
	 * results to a ClipPictureResultHandler, not the upload handler.
	 */
	void uploadCoverUrls(JSONArray urls) {

		Map<String, Object> obj = new HashMap<String, Object>();
		obj.put("urls", urls);

		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(obj)));
		String sign = new RequestSigner()
				.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api",
				"api.UserPhotosService.uploadCover"));
		params.add(new BasicNameValuePair("sign", sign));

		FetchTask fetch = new FetchTask(new ClipPictureResultHandler(this),
				params, 30013);
		dataManager.addTask(fetch);

	}

	// Touch state for dragging and zooming the image; onTouch does not use it
	static final int modeNone = 0;
	static final int modeDrag = modeNone + 1;
	static final int modeZoom = modeDrag + 1;
	Matrix imageMatrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	int mode = modeNone;
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	float zoom = 1.0f;
	boolean fromMy = false;

	@Override
	public boolean onTouch(View v, MotionEvent ms) {
		return false;
	}
}
