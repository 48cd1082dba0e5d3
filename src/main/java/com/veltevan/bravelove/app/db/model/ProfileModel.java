/*
 * Wraps one UserProfile, null until assigned, with the inherited status fields.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.UserProfile;

public class ProfileModel extends BaseModel {

	public UserProfile profile;

}
