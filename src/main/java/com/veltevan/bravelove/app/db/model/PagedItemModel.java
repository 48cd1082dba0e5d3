package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.UserVideoModel;

import java.util.ArrayList;
import java.util.List;

public class PagedItemModel extends BaseModel{

	/**
	 * Item list starts empty; nextStart and hasMore stay zero and false until parsed.
	 */
	public List<UserVideoModel> items = new ArrayList<>();
	public int nextStart;
	public boolean hasMore;

}
