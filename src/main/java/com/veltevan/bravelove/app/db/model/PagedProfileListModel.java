/*
 * One page of user profiles whose list starts empty, not null; nextStart defaults to zero and
 * hasMore to false until set.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.UserProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页用户档案模型
 *
 */
public class PagedProfileListModel extends BaseModel {

	public List<UserProfile> users = new ArrayList<>();
    public int nextStart;
    public boolean hasMore;

}
