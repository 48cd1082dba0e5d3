/*
 * One page of TimedItem records; the list starts null, nextStart zero and hasMore false.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.TimedItem;

import java.util.List;

/**
 * 分页记录模型
 *
 */
public class PagedRecordModel extends BaseModel {

	public List<TimedItem> records;
    public int nextStart;
    public boolean hasMore;

}
