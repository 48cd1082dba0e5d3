/*
 * Wraps a single UserProfile, null until set, plus the inherited status fields.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.UserProfile;

public class UserProfileModel extends BaseModel {

	public UserProfile profile;

}
