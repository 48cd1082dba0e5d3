/*
 * Collects photos and text for an identity or job check and submits them to the auth service. The
 * "type" extra sets authType, which findTitleViews uses to choose the photo slots, texts and text
 * field that are shown. With no extras authType stays -1, and both a front and a group photo are
 * required. Tapping a photo slot opens a picker dialog; onActivityResult compresses the chosen
 * album or camera image into the temp dir and uploads it at once through uploadHandler. On submit,
 * -1 sends the two uploaded URLs to identity, and other types send groupUrl plus the text to job.
 */
package com.veltevan.bravelove.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.ImageUtils;
import com.veltevan.bravelove.util.RequestSigner;
import com.veltevan.bravelove.util.StorageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class IdentityAuthActivity extends BaseActivity {

	/**
	 * Request codes that onActivityResult matches to tell album picks from camera shots.
	 */
	private static final int REQUEST_ALBUM = 3020;
	private static final int REQUEST_CAMERA = 3021;
	private static final int REQUEST_CROP = 3023;

	/**
	 * Auth kinds read from the "type" extra; findTitleViews switches on them, and any authType
	 * other than -1 is submitted through submitJob.
	 */
	public static final int TYPE_SPECIAL = 1002;
	public static final int TYPE_SYSTEM = 2001;
	public static final int TYPE_STUDENT = 2002;
	public static final int TYPE_CHILD = 2003;
	public static final int TYPE_KINDERGARTEN = 2004;
	public static final int TYPE_TEACHER = 2005;
	public static final int TYPE_HIGH_SCHOOL = 2006;
	public static final int TYPE_DEFAULT = 1001;

	ImageView frontPhoto;
	ImageView groupPhoto;
	private View frontPhotoView;
	private View groupPhotoView;
	private View editView;
	private Button submitButton;
	private EditText websiteEdit;
	private TextView tipText;
	private TextView titleText2;
	private TextView contentText;

	/**
	 * Chooses the slot for the next picked image: true sends it to frontPath and the front upload,
	 * false to groupPath. It is set by the last photo view tapped, before the picker opens.
	 */
	boolean isFront = true;

	private ActionDialog pickerDialog;

	/**
	 * Camera output target; onActivityResult reads the shot from here for REQUEST_CAMERA.
	 */
	private File tempFile;
	private Bitmap photoBitmap;

	/**
	 * -1 means no extras were passed; with extras but no "type" key, getInt gives 0, which matches
	 * no TYPE_ constant.
	 */
	private int authType = -1;
	private String frontPath;
	private String groupPath;
	/**
	 * URLs of uploaded photos, checked with AppUtils.isEmpty before submit and sent as i_url, plus
	 * u_url in the -1 case.
	 */
	String frontUrl;
	String groupUrl;
	private String frontImageUrl = "";
	private String groupImageUrl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			authType = bundle.getInt("type");
		}
		// Camera shots are written to this one fixed file, so each new shot replaces the previous
		// one.
		tempFile = new File(StorageUtils.getTempDir()
				+ "temp_pic.jpg");
		initLayout(R.layout.activity_identity_auth,
				R.string.title_identify_auth);
	}

	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		// Uses one placeholder for loading, empty URI and failure, caches in memory and on disk,
		// and decodes as RGB_565, which takes 2 bytes per pixel against 4 for ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_empty_photo)
				.showImageForEmptyUri(R.drawable.ic_empty_photo)
				.showImageOnFail(R.drawable.ic_empty_photo)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.build();
		frontPhotoView = findViewById(R.id.front_photo_view);
		groupPhotoView = findViewById(R.id.group_photo_view);
		frontPhotoView.setOnClickListener(this);
		groupPhotoView.setOnClickListener(this);
		frontPhoto = (ImageView) findViewById(R.id.front_photo);
		groupPhoto = (ImageView) findViewById(R.id.group_photo);
		frontPhoto.setOnClickListener(this);
		groupPhoto.setOnClickListener(this);
		editView = findViewById(R.id.edit_view);
		websiteEdit = (EditText) findViewById(R.id.website_edit);
		submitButton = (Button) findViewById(R.id.sub_btn);
		submitButton.setOnClickListener(this);

		tipText = (TextView) findViewById(R.id.txt);
		titleText2 = (TextView) findViewById(R.id.auth_title_txt);
		contentText = (TextView) findViewById(R.id.auth_content_txt);
		// Every listed type hides the front slot. TYPE_CHILD also hides the group slot and tip and
		// shows the text field, so it needs no photo. TYPE_DEFAULT shows the text field too, while
		// other types and -1 keep the layout's visibility.
		switch (authType) {
		case TYPE_DEFAULT:
			frontPhotoView.setVisibility(View.GONE);
			titleText2.setText(R.string.text_identify_sys_title);
			contentText.setText(R.string.text_identify_content);
			groupPhoto.setImageResource(R.drawable.ic_auth_sys);
			editView.setVisibility(View.VISIBLE);
			break;
		case TYPE_SYSTEM:
			frontPhotoView.setVisibility(View.GONE);
			titleText2.setText(R.string.text_identify_title);
			contentText.setText(R.string.text_identify_content);
			groupPhoto.setImageResource(R.drawable.ic_auth_bl);
			break;
		case TYPE_STUDENT:
			frontPhotoView.setVisibility(View.GONE);
			titleText2.setText(R.string.text_identify_student_title);
			contentText.setText(R.string.text_identify_student_content);
			groupPhoto.setImageResource(R.drawable.ic_auth_student);
			break;
		case TYPE_CHILD:
			frontPhotoView.setVisibility(View.GONE);
			groupPhotoView.setVisibility(View.GONE);
			editView.setVisibility(View.VISIBLE);
			tipText.setVisibility(View.GONE);
			break;
		case TYPE_KINDERGARTEN:
			frontPhotoView.setVisibility(View.GONE);
			titleText2.setText(R.string.text_identify_kq_title);
			contentText.setText(R.string.text_identify_content);
			groupPhoto.setImageResource(R.drawable.ic_auth_bl);
			break;
		case TYPE_TEACHER:
			frontPhotoView.setVisibility(View.GONE);
			titleText2.setText(R.string.text_identify_techer_title);
			contentText.setText(R.string.text_identify_content);
			groupPhoto.setImageResource(R.drawable.ic_auth_bl);
			break;
		case TYPE_HIGH_SCHOOL:
			frontPhotoView.setVisibility(View.GONE);
			titleText2.setText(R.string.text_identify_hs_title);
			contentText.setText(R.string.text_identify_content);
			groupPhoto.setImageResource(R.drawable.ic_auth_bl);
			break;
		}
	}

	@Override
	protected void setTitleResource(int titleId) {
		super.setTitleResource(titleId);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		Intent intent;
		Bundle bundle;
		switch (view.getId()) {
		case R.id.sub_btn:
			// For -1 the front photo is checked before the group photo, so only the first missing
			// one is reported.
			if (authType == -1) {
				if (AppUtils.isEmpty(frontUrl)) {
					AppUtils.showToast(activity,
							"请上传身份证正面照");
					return;
				} else if (AppUtils.isEmpty(groupUrl)) {
					AppUtils.showToast(activity,
							"请上传手持身份证正面照");
					return;
				}
			} else {
				// TYPE_CHILD skips the photo check; every other type needs groupUrl.
				if (authType != TYPE_CHILD) {
					if (AppUtils.isEmpty(groupUrl)) {
						AppUtils.showToast(activity,
								"请上传证件照");
						return;
					}
				}
			}
			// The progress dialog is shown only once the text check below has passed.
			if (authType == -1) {
				showDialog();
				submitIdentity(frontUrl, groupUrl);
			} else {
				// The text field is required only while it is visible, for example with TYPE_CHILD
				// or TYPE_DEFAULT; the trimmed text then goes to submitJob as content.
				if (editView.getVisibility() == View.VISIBLE) {
					if (AppUtils.isEmpty(websiteEdit.getText().toString()
							.trim())) {
						AppUtils.showToast(activity,
								getString(R.string.dlg_input_websize_name));
						return;
					}
				}
				showDialog();
				submitJob(authType, groupUrl, websiteEdit.getText().toString()
						.trim());
			}
			break;
		// Tapping the slot container always reopens the picker for the front photo, even after one
		// was chosen.
		case R.id.front_photo_view:
			isFront = true;
			pickerDialog = new ActionDialog(activity,
					R.style.MyNoAnimDialog, ActionDialog.TYPE_PHOTO_CAMERA,
					this);
			pickerDialog.show();
			break;

		case R.id.front_photo:
			if (frontPath == null) {
				isFront = true;
				pickerDialog = new ActionDialog(activity,
						R.style.MyNoAnimDialog, ActionDialog.TYPE_PHOTO_ALBUM,
						this);
				pickerDialog.show();
			} else {
				bundle = new Bundle();
				bundle.putString("path", frontPath);
			}
			break;
		case R.id.group_photo_view:
			isFront = false;
			pickerDialog = new ActionDialog(activity,
					R.style.MyNoAnimDialog, ActionDialog.TYPE_PHOTO_CAMERA,
					this);
			pickerDialog.show();
			break;
		case R.id.group_photo:
			if (groupPath == null) {
				isFront = false;
				pickerDialog = new ActionDialog(activity,
						R.style.MyNoAnimDialog, ActionDialog.TYPE_PHOTO_CAMERA,
						this);
				pickerDialog.show();
			} else {
				bundle = new Bundle();
				bundle.putString("path", groupPath);
			}
			break;
		// Both picker buttons close the dialog first, so pickerDialog must have been created by a
		// slot tap before these cases run.
		case R.id.btn_album:
			pickerDialog.dismiss();
			intent = new Intent();
			intent.setAction(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, REQUEST_ALBUM);
			break;
		case R.id.btn_camara:
			pickerDialog.dismiss();
			// Capture needs mounted external storage because the output goes to tempFile;
			// otherwise the tap does nothing, and if no camera app can take the intent the
			// exception is caught and nothing opens.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				try {
					intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					Uri photoUri = Uri.fromFile(tempFile);
					intent.putExtra("orientation", 0);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
					startActivityForResult(intent, REQUEST_CAMERA);
				} catch (ActivityNotFoundException e) {
				}
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String path = null;
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks return here, leaving the previous path and URL in place.
		if (resultCode != Activity.RESULT_OK)
			return;
		if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK) {
			if (data != null) {
				Uri uri = data.getData();
				// A URI with an authority is resolved through the MediaStore DATA column, and one
				// without is used as its own path. A null cursor shows a toast and stops.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					Cursor cursor = getContentResolver()
							.query(uri,
									new String[] { MediaStore.Images.Media.DATA },
									null, null, null);
					if (null == cursor) {
						Toast.makeText(activity,
								R.string.dlg_pic_not_find,
								Toast.LENGTH_SHORT).show();
						return;
					}
					cursor.moveToFirst();
					path = cursor.getString(cursor
							.getColumnIndex(MediaStore.Images.Media.DATA));
					cursor.close();
				} else {
					path = uri.getPath();
				}
			}
		} else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
			// The camera wrote to tempFile through EXTRA_OUTPUT, so the result intent's data is
			// not read.
			path = tempFile.getAbsolutePath();
		}
		// Compressed copies go to the temp dir under a separate name per slot, temp_front.jpg or
		// temp_group.jpg.
		if (isFront) {
			frontPath = ImageUtils.compressImage(path,
					StorageUtils.getTempDir(), "/temp_front.jpg");
		} else {
			groupPath = ImageUtils.compressImage(path, StorageUtils
					.getTempDir(), "/temp_group.jpg");
		}

		// Each pick is uploaded right away as a one-element list, under a progress dialog.
		if (isFront) {
			List<String> list = new ArrayList<String>();
			list.add(frontPath);
			showDialog();
			uploadImages(list);
		} else {
			List<String> list = new ArrayList<String>();
			list.add(groupPath);
			showDialog();
			uploadImages(list);
		}
	}

	/**
	 * Uploads the given local files; uploadHandler receives the reply.
	 */
	private void uploadImages(List<String> paths) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", ""));
		String sign = new RequestSigner()
				.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api", ""));
		params.add(new BasicNameValuePair("sign", sign));
		// the upload task is built without the params; it sends the files in imagePaths
		FetchTask task = new FetchTask(uploadHandler, 20058);
		task.imagePaths = paths;
		dataManager.addTask(task);
	}

	/**
	 * Created with this activity when the field is initialized, so it exists before onCreate runs.
	 */
	private Handler uploadHandler = new AuthInfoHandler(this);

	/**
	 * Sends the two photo URLs as i_url and u_url to api.UserAuthService.identity;
	 * IdentitySubmitHandler gets the reply.
	 */
	private void submitIdentity(String i_url, String u_url) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("i_url", i_url);
		map.put("u_url", u_url);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(map)));
		String sign = new RequestSigner()
				.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api",
				"api.UserAuthService.identity"));
		params.add(new BasicNameValuePair("sign", sign));
		FetchTask fetchTask = new FetchTask(new IdentitySubmitHandler(this),
				params, 30011);
		dataManager.addTask(fetchTask);
	}

	/**
	 * Sends the type, the photo URL as i_url and the text as content to api.UserAuthService.job;
	 * IdentityInfoHandler gets the reply.
	 */
	private void submitJob(int type, String i_url, String content) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("i_url", i_url);
		map.put("type", type);
		map.put("content", content);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", AppUtils.toJson(map)));
		String sign = new RequestSigner()
				.sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api", "api.UserAuthService.job"));
		params.add(new BasicNameValuePair("sign", sign));
		FetchTask task = new FetchTask(new IdentityInfoHandler(this),
				params, 30012);
		dataManager.addTask(task);
	}
}
