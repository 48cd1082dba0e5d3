/*
 * One page of user profiles; here the users list starts null, not empty.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.UserProfile;

import java.util.List;

public class PagedProfileModel extends BaseModel {

	public List<UserProfile> users;
    public int nextStart;
    public boolean hasMore;

}
