/*
 * Wraps one UserProfile that stays null until it is assigned.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.UserProfile;

public class UserProfileHolderModel extends BaseModel {

	public UserProfile profile;

}
