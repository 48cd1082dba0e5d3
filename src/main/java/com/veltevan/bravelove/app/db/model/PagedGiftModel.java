/*
 * One page of ExtendedScoreItem gifts; the list starts null, nextStart zero and hasMore false.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.ExtendedScoreItem;

import java.util.List;

public class PagedGiftModel extends BaseModel {

	public List<ExtendedScoreItem> gifts;
    public int nextStart;
    public boolean hasMore;

}
