/*
 * Binds a grid of image URLs to rows that each hold an image and a check box, with the checked
 * state read from checkedList. A tap on an image goes to the click listener given to the
 * constructor, with the URL as the view's tag. Check box clicks come back to this adapter, which
 * reports the position, the URL and the new state to OnItemCheckListener.
 */
package com.veltevan.bravelove.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.util.ImageLoader;

import java.util.ArrayList;

public class ImageGridAdapter extends BasePhotoAdapter implements View.OnClickListener {

	private Context context;
	private ArrayList<String> imageList;
	private ArrayList<String>checkedList;
	private DisplayMetrics metrics;
	private OnItemCheckListener listener;
	private View.OnClickListener clickListener;

	public ImageGridAdapter(Context context, ArrayList<String> imageList,
			ArrayList<String> checkedList,View.OnClickListener clickListener) {
		this.context = context;
		this.imageList=imageList;
		this.checkedList=checkedList;
		// The context must be an Activity, because its window's display metrics are read here for
		// dpToPx.
		metrics = new DisplayMetrics();
		((Activity) this.context).getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		this.clickListener=clickListener;
	}

	@Override
	public int getCount() {
		return imageList.size();
	}

	@Override
	public Object getItem(int position) {
		return imageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		if (convertView == null) {
			holder = new ImageViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_select_imageview,
					parent, false);
			holder.image = (ImageView) convertView.findViewById(R.id.image_view);
			holder.checkBox=(CheckBox)convertView.findViewById(R.id.check_btn);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		// The image's tag holds its URL for the shared click listener.
		holder.image.setTag(imageList.get(position));
		holder.image.setOnClickListener(clickListener);
		String url = "";
		
		if(imageList!=null&&imageList.size()>position){
			url = imageList.get(position);
		}
		
		// URLs containing default show the transparent drawable, and no image is loaded.
		if(url.contains("default")){
			holder.image.setImageResource(R.drawable.tran);
		}
		else{
			ImageLoader.getInstance(context).displayImage(holder.image,
					url, R.drawable.tran, 240, 400);
		}
		
		// The check box tag carries the position back to onClick.
		holder.checkBox.setTag(position);
		holder.checkBox.setOnClickListener(this);
		// The checked state is set in both branches because recycled rows keep the previous row's
		// state.
		if(isSelected(url)){
			holder.checkBox.setChecked(true);
		}else{
			holder.checkBox.setChecked(false);
		}
		
		return convertView;
	}

	/**
	 * Scans checkedList for an equal string; an empty list gives false.
	 */
	private boolean isSelected(String url){
		boolean isSelect=false;
		for(int i=0;i<checkedList.size();i++){
			if(checkedList.get(i).equals(url)){
				isSelect=true;
				break;
			}
		}
		
		return isSelect;
	}
	
	private class ImageViewHolder {
		public ImageView image;
		public CheckBox checkBox;
	}

	/**
	 * Rounds to the nearest pixel; for example, 3 dp at density 1.5 is 4.5, and adding 0.5 gives
	 * 5.
	 */
	public int dpToPx(int dp) {
		return (int) (dp * metrics.density + 0.5f);
	}

	@Override
	public void onClick(View v) {
		if (v instanceof CheckBox) {
			CheckBox check = (CheckBox)v;
			// isChecked already holds the toggled state here. This adapter never changes
			// checkedList, so the listener must update it, or the next bind resets the box.
			int position = (Integer) check.getTag();
			if(imageList!=null&&listener!=null&&position<imageList.size()){
				listener.onCheckChanged(check, position, imageList.get(position), check.isChecked());
			}
		}
		
	}
	/**
	 * 设置选中监听
	 * @param listener
	 */
	public void setListener(OnItemCheckListener listener){
		this.listener = listener;
	}
	/**
	 * 对应的CheckBox被选中的监听
	 *
	 */
	public interface OnItemCheckListener{
		/**
		 * 选中或取消选中CheckBox时的回调
		 * @param view      Checkbox
		 * @param position  位置
		 * @param imageUrl  对应的图片资源
		 * @param isCheck   是否被选中
		 */
		public void onCheckChanged(CheckBox view,int position,String imageUrl,boolean isCheck);
	}
}
