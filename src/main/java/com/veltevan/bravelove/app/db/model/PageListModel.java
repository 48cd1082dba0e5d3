/*
 * One page of UserRef items; items starts null, nextStart at zero and hasMore false.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.UserRef;

import java.util.List;

public class PageListModel extends BaseModel {

	public List<UserRef> items;
    public int nextStart;
    public boolean hasMore;
}
