/*
 * Wraps one UserProfile in the user field, null until assigned.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.UserProfile;

public class UserRefModel extends BaseModel {

	public UserProfile user;

}
