/*
 * Updates MyActivity's avatar from a background reply on the main thread. For message code 1 it
 * closes the progress dialog. On status 0 with a usable photo URL it records the URL and loads the
 * image. Any other status opens LoginActivity with the back stack cleared.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.app.db.model.NamedValueModel;
import com.veltevan.bravelove.util.AppUtils;

class AvatarLoadHandler extends Handler {
	final MyActivity activity;

	AvatarLoadHandler(MyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			activity.dismissDialog();
			if (message.obj != null) {
				try {
					NamedValueModel model = (NamedValueModel)message.obj;	
					if (model.status == 0) {						
						// 头像地址变化时才重新加载
						if (!AppUtils.isEmpty(model.photoUrl) && model.photoStatus != 3) {
							activity.headUrl = model.photoUrl;
							// The view's tag holds the URL last loaded into it, so an unchanged
							// URL skips reloading; the tag is set after displayImage so the next
							// reply compares against it.
							if (!activity.headUrl.equals(activity.headImage.getTag())) {
								activity.imageLoader.displayImage(activity.headUrl, activity.headImage, activity.displayOptions);	
								activity.headImage.setTag(activity.headUrl);
							}
						}
					} else {
						AppUtils.startActivityClearTop(activity.activity, LoginActivity.class, null);
					}					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			break;
		}
	}
}
