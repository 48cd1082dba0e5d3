/*
 * Opens a photo options dialog on AlbumActivity when a photo is long-pressed. Album types 3 and 4
 * and the cover photo are excluded. The pressed photo's position comes from the view's tag and is
 * stored in photoIndex.
 */
package com.veltevan.bravelove.activity;

import android.view.View;

import com.veltevan.bravelove.R;
import com.veltevan.bravelove.ui.widget.dialog.ActionDialog;

class PhotoLongClickListener implements View.OnLongClickListener {
	
	final AlbumActivity activity;
	
	PhotoLongClickListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View view) {
		if (activity.albumType == 3
			|| activity.albumType == 4)
			return false;
		
		// The tag must be an Integer index into photos; a null tag makes the unboxing throw.
		activity.photoIndex = (Integer)view.getTag();
		
        if (activity.photos.get(activity.photoIndex).cover == 1)
        	return false;
		
        activity.photoActionDialog = new ActionDialog(activity.activity, R.style.MyNoAnimDialog, ActionDialog.TYPE_PIC_OPTION, activity);
        activity.photoActionDialog.albumType = activity.albumType;
        activity.photoActionDialog.photo = activity.photos.get(activity.photoIndex);
        activity.photoActionDialog.show();
        
		// Every path returns false, so the long press is never consumed.
		return false;
	}
}
