/*
 * One page of ScoreItem histories; the list starts null until assigned, paging values zero and
 * false.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.ScoreItem;

import java.util.List;

public class PagedHistoryModel extends BaseModel {

    public List<ScoreItem> histories;
    public int nextStart;
    public boolean hasMore;

}
