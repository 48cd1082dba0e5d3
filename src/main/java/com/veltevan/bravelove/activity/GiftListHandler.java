/*
 * Applies one page of gift results to MyGiftListActivity's list, adapter and pull controls, paging
 * by the activity's start offset. A start of 0 marks the first page, so the list is cleared before
 * the new items are added; a later page appends and moves start to the server's nextStart. Status
 * 9999 opens the login screen. Every message, whatever its what, ends with refreshList.
 */
package com.veltevan.bravelove.activity;

import android.os.Handler;
import android.os.Message;

import com.veltevan.bravelove.activity.BaseActivity.LoadState;
import com.veltevan.bravelove.app.db.model.PagedAlbumModel;
import com.veltevan.bravelove.activity.adapter.GiftListAdapter;
import com.veltevan.bravelove.util.AppUtils;

class GiftListHandler extends Handler
{
	final MyGiftListActivity activity;

	GiftListHandler(MyGiftListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			// Marked finished first; the no-data and error branches below override this state.
			activity.showLoadState(LoadState.load_finish);
			if (msg.obj != null)
			{
				try
				{
					PagedAlbumModel response = (PagedAlbumModel) msg.obj;
					if (response.status == 0)
					{
						if (activity.start == 0)
						{
							activity.gifts.clear();
						}
						activity.gifts.addAll(response.albums);
						// Checked after merging, so an empty page shows the no-data state only
						// when nothing was loaded before; pull-to-refresh is then turned off.
						if (AppUtils.isListEmpty(activity.gifts))
						{
							activity.showLoadState(LoadState.load_no_data);
							activity.listView.setPullRefreshEnable(false);
						}else{
							activity.listView.setPullRefreshEnable(true);
						}
						if (response.hasMore)
						{
							// The next request starts at response.nextStart, so nextStart is used as the
							// offset of the next page.
							activity.start = response.nextStart;
							activity.listView.setPullLoadEnable(true);
						}
						else
						{
							activity.listView.setPullLoadEnable(false);
						}
						// The adapter is built on the first successful page and is only notified
						// after that.
						if (activity.adapter == null)
						{
							activity.adapter = new GiftListAdapter(activity.activity, activity.gifts, activity.giftClickListener);
						}
						else
						{
							activity.adapter.notifyDataSetChanged();
						}
					}
					else if (9999 == response.status)
					{
						AppUtils.launchActivityForResult(activity.activity, LoginActivity.class, null);
					}
					else
					{
						// A failure on the first load with nothing shown replaces the list with
						// the error state. Otherwise the list stays and the server message, when
						// there is one, is toasted.
						if (activity.start == 0 && AppUtils.isListEmpty(activity.gifts) ) {
							activity.showLoadState(LoadState.load_data_err);
						} else if (response.errorMessage != null)
						{
							AppUtils.showAlertToast(activity.activity, response.errorMessage);
						}
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
			break;
		}
		// This call sits outside the switch, so it also runs for other what values and after
		// failures.
		activity.refreshList();
	}
}
