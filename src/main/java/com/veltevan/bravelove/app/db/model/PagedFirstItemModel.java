/*
 * One page of ExtendedScoreItem entries plus a separate first item; the list and first both start
 * null, paging values zero and false.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.ExtendedScoreItem;

import java.util.List;

/**
 * 分页列表模型，另带首项
 *
 */
public class PagedFirstItemModel extends BaseModel {

	public List<ExtendedScoreItem> items;
	public ExtendedScoreItem first;
    public int nextStart;
    public boolean hasMore;

}
