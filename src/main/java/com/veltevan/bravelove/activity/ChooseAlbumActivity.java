/*
 * Lets the user pick photos from device storage, shows them in a grid with a strip of selected
 * thumbnails, and sends them to the server. The grid adapter and the thumbnail strip both work
 * from selectedPaths. selectedViews maps each selected path to its thumbnail so removeSelectedPath
 * can undo a choice. The file-scanning helpers gather candidate images. requestUpload queues the
 * chosen files and reports to qiniuHandler, and uploadPhotos posts a JSON array of URLs with type
 * and reports to uploadHandler.
 */
package com.veltevan.bravelove.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.ImageGridAdapter;
import com.veltevan.bravelove.app.db.model.detail.LabelPair;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.util.AppUtils;
import com.veltevan.bravelove.util.ImageLoader;
import com.veltevan.bravelove.util.RequestSigner;
import com.veltevan.bravelove.util.StorageUtils;

public class ChooseAlbumActivity extends BaseActivity{
	Cursor cursor;
	private GridView gridView;
	ArrayList<String> imagePaths = new ArrayList<String>();
	LinearLayout selectedImageLayout;
	HashMap<String, ImageView> selectedViews = new HashMap<String, ImageView>();
	ArrayList<String> selectedPaths = new ArrayList<String>();
	private String dcimDir = "/DCIM/";
	private TextView photoNumText;

	ImageGridAdapter adapter;
	HorizontalScrollView scrollView;
	
	int maxNum = 9;
	private int type = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without extras maxNum stays 9 and type stays 1; with extras, a missing remain_num or
		// type key reads as 0 from getInt.
		Bundle extras = getIntent().getExtras();
		if(extras != null){
			maxNum = extras.getInt("remain_num");
			type = extras.getInt("type");
		}
		
		initLayout(R.layout.activity_multi_choose_photo, R.string.title_multi_choose_photo);
	}
	
	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		rightText.setText("完成");
		
		photoNumText = (TextView)findViewById(R.id.photo_num_txt);
		
		progressBar = (ProgressBar)findViewById(R.id.progressbar);
		progressBar.setVisibility(View.GONE);
		
		gridView = (GridView)findViewById(R.id.myGrid);
		// clickListener and itemClickListener are already set here because field initializers run
		// at construction, before onCreate.
		adapter = new ImageGridAdapter(ChooseAlbumActivity.this, imagePaths, selectedPaths, clickListener);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(itemClickListener);
		
		selectedImageLayout = (LinearLayout)findViewById(R.id.selected_image_layout);
		scrollView = (HorizontalScrollView)findViewById(R.id.scrollview);
		
		setListeners();
	}	
	
	@Override
	protected void setTitleResource(int rid) {
		super.setTitleResource(rid);
		
		loadAlbums();
		
		addSelectedViews();
	}
	
	/**
	 * Inflates one thumbnail per selected path and records it in selectedViews so
	 * removeSelectedPath can find it later. It loads the image at 100 by 100 with ic_empty_photo
	 * as placeholder, and a tap on it removes the selection. refreshCount runs even when the list
	 * is empty, so the done text starts disabled.
	 */
	private void addSelectedViews(){
		if(selectedPaths != null){
			for(String path : selectedPaths){
				ImageView imageView = (ImageView)LayoutInflater.from(this).inflate(R.layout.layout_choose_imageview, selectedImageLayout, false);
				selectedImageLayout.addView(imageView);
				selectedViews.put(path, imageView);
				ImageLoader.getInstance(ChooseAlbumActivity.this).loadImage(imageView, path, R.drawable.ic_empty_photo, 100, 100);
				imageView.setOnClickListener(new AlbumDeleteClickListener(ChooseAlbumActivity.this, path));
			}
			
			refreshCount();
		}
	}
	
	/**
	 * Shows the count as (selected/max), so 3 chosen of 9 gives "(3/9)", and enables the done text
	 * only while a path is selected.
	 */
	final void refreshCount(){
		photoNumText.setText("(" + selectedPaths.size() + "/" + maxNum + ")");
		
		if(AppUtils.isEmpty(selectedPaths)){
			rightText.setEnabled(false);
		}else{
			rightText.setEnabled(true);
		}
	}
	
	private void setListeners(){
		adapter.setListener(new AlbumCheckListener(ChooseAlbumActivity.this));
		
		rightText.setOnClickListener(new ChooseAlbumDoneListener(ChooseAlbumActivity.this));
	}
	
	/**
	 * Returns true only when the path has a thumbnail in selectedViews, after removing the view,
	 * its map entry and the first matching list entry and refreshing the counter. A path without a
	 * thumbnail changes nothing and returns false.
	 */
	boolean removeSelectedPath(String imagePath) {
		boolean flag = false;
		if(selectedViews.containsKey(imagePath)){
			selectedImageLayout.removeView(selectedViews.get(imagePath));
			selectedViews.remove(imagePath);
			removeFromList(selectedPaths, imagePath);
			refreshCount();
			flag = true;
		}
		
		return flag;
	}
	
	/**
	 * Removes only the first element equal to path and stops, so a duplicated path would stay in
	 * the list once.
	 */
	private void removeFromList(ArrayList<String> list, String path){
		for(int i=0; i<list.size(); i++){
			if(list.get(i).equals(path)){
				list.remove(i);
				break;
			}
		}
	}
	
	private LabelPair[] emptyItems = new LabelPair[]{ new LabelPair(),new LabelPair()};
	
	private void loadAlbums(){
		LoadAlbumImagesTask task = new LoadAlbumImagesTask(this);
		task.execute();
	}
	
	/**
	 * Collects the direct subdirectories of the external storage root whose names do not start
	 * with a dot; deeper levels are not visited.
	 */
	private ArrayList<String> listAlbumDirs(File dir){
		ArrayList<String> dirs = new ArrayList<String>();
		
		File file = new File(String.valueOf(StorageUtils.getExternalStoragePath()));
		if(file.isDirectory()){
			File[] files = file.listFiles();
			for(int i=0; i<files.length; i++){
				if(!files[i].getName().substring(0, 1).equals(".")){
					File innFile = new File(files[i].getPath());
					if(innFile.isDirectory()){
						dirs.add(files[i].getPath());
					}
				}
			}
		}
		
		return dirs;
	}
	
	
	/**
	 * Appends to pathList the files directly inside dir whose paths end in .jpg or .png, matching
	 * case, and returns that same list; a null or missing dir returns it untouched.
	 */
	private ArrayList<String> listImages(File dir, ArrayList<String> pathList){
		if(dir == null || !dir.exists()){
			return pathList;
		}
		
		File[] files = dir.listFiles();
		for(File file : files){
			if(file.getPath().endsWith(".jpg") || file.getPath().endsWith(".png")){
				pathList.add(file.getPath());
			}
		}
		
		return pathList;
	}

	/**
	 * Clears dcimPaths and refills it by walking the DCIM folder under external storage; the
	 * returned list is the field itself, so a later call empties what an earlier caller received.
	 */
	private List<String> scanDcimImages(){	
		dcimPaths.clear();
		
		File dcimFile = new File(StorageUtils.getExternalStoragePath() + dcimDir);
		if(dcimFile.isDirectory()){
			scanDirectory(dcimFile);
		}		
		
		return dcimPaths;
	}
	
	ArrayList<String> dcimPaths = new ArrayList<String>();
	/**
	 * Walks dir depth first, adding each file that passes isImageFile; a null listing, as
	 * listFiles gives for an unreadable folder, is skipped.
	 */
	private void scanDirectory(File dir){
		File[] files = dir.listFiles();
		if(files != null){
			for(int i=0; i<files.length; i++){
				File file = files[i];
				if(file.isFile()){
					if(isImageFile(file.getPath())){
						dcimPaths.add(file.getPath());
					}
				}else if(file.isDirectory() && !file.getAbsolutePath().contains("\\.")){
					scanDirectory(file);
				}				
			}
		}	
	}
	
	private boolean isImageFile(String fileStr){
		// Takes the text after the last dot in lower case, so IMG_01.JPG gives jpg and passes;
		// with no dot lastIndexOf gives -1 and the whole path is compared.
		String end=fileStr.substring(fileStr.lastIndexOf(".")+1, fileStr.length()).toLowerCase();
		if(end.equals("png") || end.equals("jpg")){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Queues an upload of the given local paths on dataManager; its outcome is delivered to
	 * qiniuHandler.
	 */
	void requestUpload(List<String> paths) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", ""));
		
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api", ""));
		params.add(new BasicNameValuePair("sign", sign));
		
		// the task carries the image paths instead of the request parameters
		FetchTask task = new FetchTask(qiniuHandler, 20058);
		task.imagePaths = paths;
		dataManager.addTask(task);		
	}
	
	private Handler qiniuHandler = new AlbumUploadResultHandler(this);
	private Handler uploadHandler = new AlbumPostResultHandler(this);

	/**
	 * Wraps arr under urls with the type taken from the extras and sends it as the data parameter
	 * to api.UserPhotosService.upload; the reply goes to uploadHandler.
	 */
	void uploadPhotos(JSONArray arr) {
		Map<String, Object> contentMap = new HashMap<String, Object>();
		contentMap.put("urls", arr);
		contentMap.put("type", type);
		
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		addCommonParams(params);		
		params.add(new BasicNameValuePair("data", 
 				AppUtils.toJson(contentMap)));		
		
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api", "api.UserPhotosService.upload"));
		params.add(new BasicNameValuePair("sign", sign));
		
		FetchTask task = new FetchTask(uploadHandler, params, 20044);
		dataManager.addTask(task);
	}
	
	ProgressBar progressBar;
	AdapterView.OnItemClickListener itemClickListener = new AlbumItemClickListener(this);
	View.OnClickListener clickListener = new AlbumTagClickListener(this);
}
