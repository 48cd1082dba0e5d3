/*
 * Resolves image sources in HTML text to bundled smiley drawables through the owning adapter's
 * activity resources.
 */
package com.veltevan.bravelove.activity.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.veltevan.bravelove.AppConstants;

/**
 * 将文本中的表情标记解析为本地资源图片
 */
class ResourceImageGetter implements Html.ImageGetter{
	final BasePhotoAdapter adapter;

	
	ResourceImageGetter(BasePhotoAdapter adapter) {
		this.adapter = adapter;
	}
	@Override
	public Drawable getDrawable(String source) {
        Drawable drawable = null;
        
        // Slashes are stripped before the lookup; -1 means no match, and null is then returned.
        int resId = AppConstants.getSmileyResId(source.replace("/",""));
        if(resId!=-1){
        	 drawable = adapter.activity.getResources().getDrawable(resId);
        	 // Draws at two thirds size: a 48 x 48 drawable becomes 32 x 32.
        	 drawable.setBounds(0, 0, (int)(drawable.getIntrinsicWidth()/1.5), (int)(drawable.getIntrinsicHeight()/1.5));
        }
       
        return drawable;
    }
}
