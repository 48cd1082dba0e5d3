/*
 * One page of user profiles with paging values; users starts null, so check it before iterating.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.UserProfile;

import java.util.List;

public class PagedUserListModel extends BaseModel {

    public List<UserProfile> users;
    public int nextStart;
    public boolean hasMore;

}
