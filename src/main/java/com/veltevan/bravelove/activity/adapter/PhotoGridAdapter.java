/*
 * Lays out a photo list as a grid of rows, three cells per row, each cell showing a thumbnail and
 * a cover or review label. getCount refreshes itemCount from the list and returns the row count.
 * getView maps row position and column k to list index position*3+k, binds or hides each cell, and
 * tags each cell container with that index so the shared click and long-click listeners can find
 * the photo. The public showStatus flag is read when a row is inflated and again on each bind.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.app.db.model.detail.MyPhotoModel;

import java.util.List;

/**
 * 相册图片网格适配器，每行显示三张图片
 */
public class PhotoGridAdapter extends BasePhotoAdapter {
	private LayoutInflater inflater;
	private List<MyPhotoModel>	photos;
	private android.view.View.OnClickListener clickListener;
	private View.OnLongClickListener longClickListener;
	private Activity ownerActivity;
	private String[] statusTexts;
	/**
	 * Cells per row; getCount divides by it and getView multiplies by it, so both depend on the
	 * same value.
	 */
	private final int columns = 3;
	public boolean showStatus = true;
	/**
	 * Written only by getCount and read by getView, so binding uses the list size from the most
	 * recent getCount call.
	 */
	private int itemCount;
	/**
	 * Indexed by status - 1: status 1, 2 and 3 select these three backgrounds in order.
	 */
	private int[] statusBackgrounds = new int[]{R.drawable.album_avatar_bg,R.drawable.album_check_bg,R.drawable.album_not_pass_bg};
	   
	public PhotoGridAdapter(Activity activity, List<MyPhotoModel>	photos,android.view.View.OnClickListener clickListener,View.OnLongClickListener longClickListener){
		inflater = LayoutInflater.from(activity); 
		this.clickListener = clickListener;
		this.longClickListener = longClickListener;
		this.photos = photos;
		// Replaces the default-avatar options built by the base constructor, which has already
		// run; roundedHeadOptions keeps the avatar placeholder.
		headOptions = imageOptions(R.drawable.tran).build();
		
		statusTexts = activity.getResources().getStringArray(R.array.pic_status_type);
	}
	
	@Override
	public int getCount() {
		itemCount = photos.size();
		// Rounds up to whole rows: 7 photos give 7 % 3 = 1, so 7 / 3 + 1 = 3 rows; 6 photos give
		// exactly 2 rows and an empty list gives 0.
		return itemCount % columns == 0 ? itemCount / columns : (itemCount / columns + 1) ;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row position rather than a photo; callers find photos through the container
		// tags set at the end of getView.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	private class PhotoGridViewHolder{
		ImageView leftPic,middlePic,rightPic;
		TextView leftStatus,middleStatus,rightStatus;
		View leftContainer,middleContainer,rightContainer;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoGridViewHolder holder;
       // A new row is inflated only when no recycled view is passed in; the holder and the
       // listeners are attached once and travel with the view through its tag.
       if(convertView==null){
    	   holder = new PhotoGridViewHolder();
    	   convertView = inflater.inflate(R.layout.item_pic_grid_three_view, null);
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
           // Applied when a row view is first inflated; each bind below applies showStatus again to
           // the labels it shows.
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
    	   holder = (PhotoGridViewHolder) convertView.getTag();
       }
       
       // A cell is bound only if its index falls inside the list: with 7 photos, row 2 has left
       // index 6 and 6 >= 6 binds it, while middle index 7 and right index 8 are hidden.
       if(itemCount -1 >= position * columns + 0){
           MyPhotoModel photo = photos.get(position * columns + 0);
           // The ImageView's tag holds the URL it last loaded, so a recycled view already showing
           // this photo is not reloaded; imageUrl has to be non-null because equals is called on
           // it.
           if(!photo.imageUrl.equals(holder.leftPic.getTag())){
        	   
      		imageLoader.displayImage(photo.imageUrl, holder.leftPic, headOptions);
      		holder.leftPic.setTag(photo.imageUrl);
           }
           
     		holder.leftContainer.setVisibility(View.VISIBLE);
           // Status 1 shows a label only for the cover photo, using the first background and the
           // cover text; any other status 1 photo has its label cleared and hidden.
           if(photo.status == 1){
        	   if(photo.cover == 1){
        		   holder.leftStatus.setBackgroundResource(statusBackgrounds[photo.status - 1]);
        		   holder.leftStatus.setText(R.string.text_cover_pic);
        		   holder.leftStatus.setVisibility(showStatus ? View.VISIBLE : View.GONE);
        	   }else{
        		   holder.leftStatus.setText("");
        		   holder.leftStatus.setVisibility(View.GONE);
        	   }
        	   
           }else if(photo.status > 1){
        	   // Status 2 or 3 picks the matching background and the review text from the
        	   // pic_status_type array at the same index.
        	   holder.leftStatus.setBackgroundResource(statusBackgrounds[photo.status - 1]);
        	   holder.leftStatus.setText(statusTexts[photo.status - 1]);
        	   // This test is always false inside the status > 1 branch, so the label follows
        	   // showStatus.
        	   if(photo.status == 1){
        		   holder.leftStatus.setVisibility(View.GONE);
        	   }else{
        		   holder.leftStatus.setVisibility(showStatus ? View.VISIBLE : View.GONE);
        	   }
        	 
           }
       }else{
      		// INVISIBLE rather than GONE keeps the empty cell's width, so a short last row stays
      		// aligned with the three columns above it.
      		holder.leftContainer.setVisibility(View.INVISIBLE);
       }
       
       
       if(itemCount-1>= position * columns + 1){
           MyPhotoModel photo = photos.get(position * columns + 1);
           // Same URL tag check as the left cell, so a recycled middle view showing this photo
           // skips the reload.
           if(!photo.imageUrl.equals(holder.middlePic.getTag())){
      		imageLoader.displayImage(photo.imageUrl, holder.middlePic, headOptions);
           	holder.middlePic.setTag(photo.imageUrl);
           }
           holder.middleContainer.setVisibility(View.VISIBLE);
           // Middle cell applies the left cell's cover and review label rules at index position *
           // 3 + 1.
           if(photo.status == 1){
            	   
            	   if(photo.cover ==1 ){
                		   holder.middleStatus.setBackgroundResource(statusBackgrounds[photo.status - 1]);
                		   holder.middleStatus.setText(R.string.text_cover_pic);
                		   holder.middleStatus.setVisibility(showStatus ? View.VISIBLE : View.GONE);
            	   }else{
            		   holder.middleStatus.setText("");
            		   holder.middleStatus.setVisibility(View.GONE);
            	   }
               
           }else if(photo.status > 1){
        	   holder.middleStatus.setBackgroundResource(statusBackgrounds[photo.status - 1]);
        	   holder.middleStatus.setText(statusTexts[photo.status - 1]);
        	   if(photo.status == 1){
        		   holder.middleStatus.setVisibility(View.GONE);
        	   }else{
        		   holder.middleStatus.setVisibility(showStatus ? View.VISIBLE : View.GONE);
        	   }
           }
       }else{
    	   holder.middleContainer.setVisibility(View.INVISIBLE);
       }
       
       
       // Right cell at index position * 3 + 2: with 8 photos, row 2 gives 7 >= 8 false, so only
       // its right cell is hidden while left 6 and middle 7 are shown.
       if(itemCount - 1>= position * columns + 2){
           MyPhotoModel photo = photos.get(position * columns + 2);
           if(!photo.imageUrl.equals(holder.rightPic.getTag())){
      		imageLoader.displayImage(photo.imageUrl, holder.rightPic, headOptions);
           	holder.rightPic.setTag(photo.imageUrl);
           }
           holder.rightContainer.setVisibility(View.VISIBLE);
           // Cover and review label rules are the same as for the left and middle cells.
           if(photo.status == 1){
        	   
            	   
            	   if(photo.cover == 1){
        		   holder.rightStatus.setBackgroundResource(statusBackgrounds[photo.status - 1]);
        		   holder.rightStatus.setText(R.string.text_cover_pic);
        		   holder.rightStatus.setVisibility(showStatus ? View.VISIBLE : View.GONE);
            	   }else{
            		   holder.rightStatus.setText("");
            		   holder.rightStatus.setVisibility(View.GONE);
            	   }
               
           }else if(photo.status > 1){
        	   holder.rightStatus.setBackgroundResource(statusBackgrounds[photo.status - 1]);
        	   holder.rightStatus.setText(statusTexts[photo.status - 1]);
        	   if(photo.status == 1){
        		   holder.rightStatus.setVisibility(View.GONE);
        	   }else{
        		   holder.rightStatus.setVisibility(showStatus ? View.VISIBLE : View.GONE);
        	   }
           }
       }else{
    	   holder.rightContainer.setVisibility(View.INVISIBLE);
       }
       
       //记录每个格子对应的图片下标，供点击回调使用
       holder.leftContainer.setTag(position * columns + 0);
       holder.middleContainer.setTag(position * columns + 1);
       holder.rightContainer.setTag(position * columns + 2);
	
		return convertView;
	}
	

}
