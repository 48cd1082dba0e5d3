/*
 * One page of MyPhotoModel photos; unlike several other paged models here, the list starts empty,
 * not null, with paging values zero and false.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.MyPhotoModel;

import java.util.ArrayList;
import java.util.List;

public class PagedPhotoModel extends BaseModel{

	public List<MyPhotoModel> photos = new ArrayList<>();
    public int nextStart;
    public boolean hasMore;

}
