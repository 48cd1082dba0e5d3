/*
 * Shows a video list as rows of three thumbnail cells, reusing the photo grid row layout and
 * turning on each cell's play icon. getCount stores the list size in itemCount and returns the
 * rounded-up row count. getView binds list index position*3+k into column k, hides cells past the
 * end of the list and shows a review label only for status above 1. It also tags each container
 * with its index for the shared click and long-click listeners.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.UserVideoModel;

import java.util.List;

/**
 * 视频网格适配器，每行显示三个视频
 */
public class VideoGridAdapter extends BasePhotoAdapter {
	private LayoutInflater inflater;
	private List<UserVideoModel>	videos;
	private android.view.View.OnClickListener clickListener;
	private View.OnLongClickListener longClickListener;
	private Activity ownerActivity;
	private String[] statusTexts;
	private final int columns = 3;
	public boolean showStatus = true;
	/**
	 * Set by getCount and read by getView, so binding uses the size from the latest getCount call.
	 */
	private int itemCount;
	/**
	 * Indexed by status - 1; only statuses 2 and 3 reach it in this adapter, choosing the second
	 * or third background.
	 */
	private int[] statusBackgrounds = new int[]{R.drawable.album_avatar_bg,R.drawable.album_check_bg,R.drawable.album_not_pass_bg};
	   
	public VideoGridAdapter(Activity activity, List<UserVideoModel>	videos,android.view.View.OnClickListener clickListener,View.OnLongClickListener longClickListener){
		inflater = LayoutInflater.from(activity); 
		this.clickListener = clickListener;
		this.longClickListener = longClickListener;
		this.videos = videos;
		// Overrides the base default-avatar options with an empty-photo placeholder; the base
		// constructor has already run by this point.
		headOptions = imageOptions(R.drawable.ic_empty_photo).build();
		
		statusTexts = activity.getResources().getStringArray(R.array.pic_status_type);
	}
	
	@Override
	public int getCount() {
		itemCount = videos.size();
		// Rounds up to whole rows: 4 videos give 4 / 3 + 1 = 2 rows, the second holding one video.
		return itemCount % columns == 0 ? itemCount / columns : (itemCount / columns + 1) ;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row position, not a video; the container tags carry the list indexes.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	private class VideoGridViewHolder{
		ImageView leftPic,middlePic,rightPic;
		ImageView leftPlay,middlePlay,rightPlay;
		TextView leftStatus,middleStatus,rightStatus;
		View leftContainer,middleContainer,rightContainer;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoGridViewHolder holder;
       // Inflation happens only when no recycled view is passed in; the holder, the listeners and
       // the initial label visibility are set once, and the holder is kept in the view's tag.
       if(convertView==null){
    	   holder = new VideoGridViewHolder();
    	   // Same row layout as the photo grid; the play icons made visible here stay visible on
    	   // recycled rows because no bind step hides them.
    	   convertView = inflater.inflate(R.layout.item_pic_grid_three_view, null);
    	   holder.leftPlay = (ImageView) convertView.findViewById(R.id.ic_play_left);
    	   holder.middlePlay = (ImageView) convertView.findViewById(R.id.ic_play_middle);
    	   holder.rightPlay = (ImageView) convertView.findViewById(R.id.ic_play_right);
    	   holder.leftPlay.setVisibility(View.VISIBLE);
    	   holder.middlePlay.setVisibility(View.VISIBLE);
    	   holder.rightPlay.setVisibility(View.VISIBLE);
           holder.leftPic = (ImageView) convertView.findViewById(R.id.left_pic_img);
           holder.leftStatus = (TextView) convertView.findViewById(R.id.left_pic_status);
           holder.middleStatus = (TextView) convertView.findViewById(R.id.middle_pic_status);
           holder.rightStatus = (TextView) convertView.findViewById(R.id.right_pic_status);
           holder.middlePic = (ImageView) convertView.findViewById(R.id.middle_pic_img);
           holder.rightPic = (ImageView) convertView.findViewById(R.id.right_pic_img);
           holder.leftContainer = convertView.findViewById(R.id.left_view);
           holder.middleContainer = convertView.findViewById(R.id.middle_view);
           holder.rightContainer = convertView.findViewById(R.id.right_view);
           holder.leftContainer.setOnClickListener(clickListener);
           holder.middleContainer.setOnClickListener(clickListener);
           holder.rightContainer.setOnClickListener(clickListener);
           holder.leftContainer.setOnLongClickListener(longClickListener);
           holder.middleContainer.setOnLongClickListener(longClickListener);
           holder.rightContainer.setOnLongClickListener(longClickListener);
           // Read only at inflation; each bind below then sets the label's visibility from the
           // video's status.
           if(!showStatus){
        	   holder.leftStatus.setVisibility(View.GONE);
        	   holder.middleStatus.setVisibility(View.GONE);
        	   holder.rightStatus.setVisibility(View.GONE);
           }else{
        	   holder.leftStatus.setVisibility(View.VISIBLE);
        	   holder.middleStatus.setVisibility(View.VISIBLE);
        	   holder.rightStatus.setVisibility(View.VISIBLE);
           }
           convertView.setTag(holder);
       }else{
    	   holder = (VideoGridViewHolder) convertView.getTag();
       }
       
       // The left cell exists while its index fits the list: with 4 videos, row 1 has left index 3
       // and 3 >= 3 binds it, while middle index 4 and right index 5 are hidden.
       if(itemCount -1 >= position * columns + 0){
           UserVideoModel video = videos.get(position * columns + 0);
           // Skips reloading when the view's tag already holds this URL, as when a recycled row
           // shows the same video; imageUrl has to be non-null because equals is called on it.
           if(!video.imageUrl.equals(holder.leftPic.getTag())){
        	   
      		imageLoader.displayImage(video.imageUrl, holder.leftPic, headOptions);
      		holder.leftPic.setTag(video.imageUrl);
           }
           
     		holder.leftContainer.setVisibility(View.VISIBLE);
           //显示审核状态
           if(video.status > 1){
        	   holder.leftStatus.setBackgroundResource(statusBackgrounds[video.status - 1]);
        	   holder.leftStatus.setText(statusTexts[video.status - 1]);
        	   if(video.status == 1){
        		   holder.leftStatus.setVisibility(View.GONE);
        	   }else{
        		   holder.leftStatus.setVisibility(View.VISIBLE);
        	   }
        	 
           }else{
        	   holder.leftStatus.setVisibility(View.GONE);
           }
       }else{
      		// INVISIBLE keeps the empty cell's space, so the remaining cells keep their columns.
      		holder.leftContainer.setVisibility(View.INVISIBLE);
       }
       
       
       if(itemCount-1>= position * columns + 1){
           UserVideoModel video = videos.get(position * columns + 1);
           if(!video.imageUrl.equals(holder.middlePic.getTag())){
      		imageLoader.displayImage(video.imageUrl, holder.middlePic, headOptions);
           	holder.middlePic.setTag(video.imageUrl);
           }
           holder.middleContainer.setVisibility(View.VISIBLE);
         //显示审核状态
           if(video.status > 1){
        	   holder.middleStatus.setBackgroundResource(statusBackgrounds[video.status - 1]);
        	   holder.middleStatus.setText(statusTexts[video.status - 1]);
        	   if(video.status == 1){
        		   holder.middleStatus.setVisibility(View.GONE);
        	   }else{
        		   holder.middleStatus.setVisibility(View.VISIBLE);
        	   }
           }else{
        	   holder.middleStatus.setVisibility(View.GONE);
           }
       }else{
    	   holder.middleContainer.setVisibility(View.INVISIBLE);
       }
       
       
       if(itemCount - 1>= position * columns + 2){
           UserVideoModel video = videos.get(position * columns + 2);
           if(!video.imageUrl.equals(holder.rightPic.getTag())){
      		imageLoader.displayImage(video.imageUrl, holder.rightPic, headOptions);
           	holder.rightPic.setTag(video.imageUrl);
           }
           holder.rightContainer.setVisibility(View.VISIBLE);
         //显示审核状态
           if(video.status > 1){
        	   holder.rightStatus.setBackgroundResource(statusBackgrounds[video.status - 1]);
        	   holder.rightStatus.setText(statusTexts[video.status - 1]);
        	   if(video.status == 1){
        		   holder.rightStatus.setVisibility(View.GONE);
        	   }else{
        		   holder.rightStatus.setVisibility(View.VISIBLE);
        	   }
           }else{
        	   holder.rightStatus.setVisibility(View.GONE);
           }
       }else{
    	   holder.rightContainer.setVisibility(View.INVISIBLE);
       }
       
       //记录每个格子对应的视频下标，供点击回调使用
       holder.leftContainer.setTag(position * columns + 0);
       holder.middleContainer.setTag(position * columns + 1);
       holder.rightContainer.setTag(position * columns + 2);
	
		return convertView;
	}
	

}
