/*
 * Applies a paged photo reply to AlbumActivity: on status 0 it merges the page into
 * activity.photos, sets the pull-to-refresh and load-more flags, and updates the grid adapter.
 * Every message ends with activity.refreshList(), whatever its what value. pageStart is read and
 * rewritten here, so it carries the paging position from one request to the next.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.activity.BaseActivity.LoadState;
import com.veltevan.bravelove.activity.adapter.PhotoGridAdapter;
import com.veltevan.bravelove.app.db.model.PagedPhotoModel;
import com.veltevan.bravelove.util.AppUtils;

class AlbumLoadHandler extends Handler {

	final AlbumActivity activity;
	
	AlbumLoadHandler(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.showLoadState(LoadState.load_finish);
			if (msg.obj != null) {
				try {
					PagedPhotoModel res = (PagedPhotoModel) msg.obj;
					if (res.status == 0) {
						// A pageStart of zero marks a first or refreshed page, so the old photos
						// are dropped instead of having the new ones appended.
						if (activity.pageStart == 0) {
							activity.photos.clear();
						}
						activity.photos.addAll(res.photos);
						if(AppUtils.isEmpty(activity.photos)) {
							activity.showLoadState(LoadState.load_no_data);
							activity.listView.setPullRefreshEnable(false);
						}else{
							activity.listView.setPullRefreshEnable(true);
						}
						// The next request starts at res.nextStart. For example, if nextStart is 20 and
						// hasMore is true, the next page starts at 20.
						if (res.hasMore) {
							activity.pageStart = res.nextStart;
							activity.listView.setPullLoadEnable(true);
						} else {
							activity.listView.setPullLoadEnable(false);
						}
						// pageStart is already updated at this point. After a first page with
						// nextStart 20 it is 20, so an existing adapter is only notified. A first
						// page with no more data leaves it at 0, and a fresh adapter is built and
						// set.
						if (activity.adapter != null&&activity.pageStart!=0) {
							activity.adapter.notifyDataSetChanged();
						}else{
							activity.adapter = new PhotoGridAdapter(activity.activity, activity.photos, activity.clickListener, activity.longClickListener);
							activity.listView.setAdapter(activity.adapter);
						}
					} else if (9999 == res.status) {
						AppUtils.startActivity(activity.activity, LoginActivity.class, null);
					} else {
						activity.showLoadState(LoadState.load_data_err);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
		activity.refreshList();
	}
}
