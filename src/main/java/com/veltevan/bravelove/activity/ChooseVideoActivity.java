/*
 * Lists short videos on external storage, lets the user pick one and returns its path to the
 * caller, and holds helpers for uploading a video file. loadVideos fills videoItems from
 * MediaStore, reusing AddressInfo fields as slots for video data. onItemClick records the chosen
 * path and asks for confirmation, and the sure button hands it back with RESULT_OK.
 * requestQiniuToken fetches an upload token, and uploadVideo sends the file through the com.qiniu
 * IO client, with the uploading flag blocking a second start.
 */
package com.veltevan.bravelove.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Video.Media;
import android.provider.MediaStore.Video.Thumbnails;
import android.view.View;
import android.widget.AdapterView;

import com.veltevan.bravelove.ui.widget.XListView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.activity.adapter.VideoListAdapter;
import com.veltevan.bravelove.app.db.model.detail.AddressInfo;
import com.veltevan.bravelove.parser.FetchTask;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;
import com.veltevan.bravelove.util.RequestSigner;
import com.qiniu.io.IO;
import com.qiniu.io.PutExtra;

public class ChooseVideoActivity extends BaseActivity{
	private Cursor videoCursor;
	ArrayList<AddressInfo> videoItems = new ArrayList<AddressInfo>();
	private VideoListAdapter videoAdapter;
	private String selectedVideoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout(R.layout.activity_choose_video, R.string.title_choose_video);
	}
	
	@Override
	protected void findTitleViews() {
		super.findTitleViews();
		listView = (XListView)findViewById(R.id.xlistview);
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		
		listView.setOnItemClickListener(this);
	}
	
	@Override
	protected void setTitleResource(int rid) {
		super.setTitleResource(rid);
		
		loadVideos();
	}
	
	public void loadVideos(){
		String[] thumbColumns = { Thumbnails.DATA, Thumbnails.VIDEO_ID };  
  
		String[] mediaColumns = { Media._ID, Media.DATA, Media.TITLE, Media.MIME_TYPE,  
  
		Media.DURATION, Media.SIZE }; 
		
		// managedQuery leaves the cursor's lifecycle to the activity; each video row leads to one
		// more thumbnail query filtered by its _ID.
		videoCursor = this.managedQuery(Media.EXTERNAL_CONTENT_URI, mediaColumns, null, null,null);  
		
		if(videoCursor.moveToFirst()){  
			do{  			
				AddressInfo videoBean = new AddressInfo();
				int id = videoCursor.getInt(videoCursor.getColumnIndex(Media._ID));  
                
                Cursor thumbCursor = managedQuery(Thumbnails.EXTERNAL_CONTENT_URI,
                        thumbColumns, 
                        Thumbnails.VIDEO_ID + "=" + id, 
                        null, 
                        null);
                
                // city holds the thumbnail path; it stays null when the video has no thumbnail
                // row, and such videos are skipped below.
                if (thumbCursor.moveToFirst()){
                    videoBean.city = thumbCursor.getString(thumbCursor.getColumnIndex(Thumbnails.DATA));  
                }
                
                // The AddressInfo fields carry video data: country holds the file path, district
                // the title, province the MIME type, street the duration and zip the size.
                videoBean.country = videoCursor.getString(videoCursor.getColumnIndexOrThrow(Media.DATA));
                videoBean.district = videoCursor.getString(videoCursor.getColumnIndexOrThrow(Media.TITLE));
                videoBean.province = videoCursor.getString(videoCursor.getColumnIndexOrThrow(Media.MIME_TYPE));
                videoBean.street = videoCursor.getString(videoCursor.getColumnIndexOrThrow(Media.DURATION));
                videoBean.zip = videoCursor.getString(videoCursor.getColumnIndexOrThrow(Media.SIZE));
                
                // Duration is in milliseconds, so 10 * 1000 keeps clips up to ten seconds; videos
                // with a null duration are skipped.
                if(videoBean.city != null && videoBean.street != null && (Long.parseLong(videoBean.street) <= 10* 1000L))   {  
                	videoItems.add(videoBean);
                }  
			} while (videoCursor.moveToNext());
		}  
		
		videoAdapter = new VideoListAdapter(activity, videoItems, clickListener);
		listView.setAdapter(videoAdapter);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		super.onItemClick(parent, view, position, id);
		// The list position is shifted down by one, so position 1 selects videoItems index 0;
		// country holds the file path.
		selectedVideoPath = videoItems.get(position - 1).country;
		ActionDialog dialog = new ActionDialog(activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_DOUBLE_REMARK, this);
		dialog.mainText = getString(R.string.dlg_upload_video_mind);
		dialog.show();
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		
		switch(view.getId()){
			case R.id.sure_btn:
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The caller reads the chosen path from the video_path extra.
				bundle.putString("video_path", selectedVideoPath);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				ChooseVideoActivity.this.finish();
				break;
		}
	}
	
	View.OnClickListener clickListener = new VideoClickListener(this);
	boolean uploading = false;
	
	void uploadVideo(String videoPath, String token) {
		// The flag is set before the transfer starts, and later calls do nothing while it stays
		// true.
		if(!uploading){
			uploading = true;
			String key = IO.UNDEFINED_KEY;
			PutExtra params = new PutExtra(); 
			params.params = new HashMap<String, String>();
			params.params.put("x:a", "测试中文信息");
			// VideoUploadCallback receives the transfer outcome.
			IO.putFile(token, key,
					new File(videoPath), params, new VideoUploadCallback(this));
		}
	}
	
	/**
	 * Requests an upload token from api.UploadPicService.getQiniuToken with empty data. videoPath
	 * is not sent; it is handed to ChooseVideoHandler along with the reply.
	 */
	private void requestQiniuToken(String videoPath) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		addCommonParams(params);
		params.add(new BasicNameValuePair("data", ""));
		
		String sign = new RequestSigner().sign("tokenvdevice_typedevice_idapp_versiondataapi");
		params.add(new BasicNameValuePair("api", "api.UploadPicService.getQiniuToken"));
		params.add(new BasicNameValuePair("sign", sign));
		
		FetchTask task = new FetchTask(new ChooseVideoHandler(this, videoPath), params, 20040);
		dataManager.addTask(task);
	}
}
