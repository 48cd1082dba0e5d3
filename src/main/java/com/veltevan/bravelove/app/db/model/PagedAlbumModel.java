/*
 * One page of UserTimeItem albums; the list starts null, while nextStart defaults to zero and
 * hasMore to false.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.UserTimeItem;

import java.util.List;

/**
 * 分页数据：用户 + 时间戳
 *
 */
public class PagedAlbumModel extends BaseModel {

	public List<UserTimeItem> albums;
    public int nextStart;
    public boolean hasMore;

}
