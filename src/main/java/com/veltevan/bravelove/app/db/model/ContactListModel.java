/*
 * Holds contact rows in a list that starts empty, next to the inherited status and error fields.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.ContactInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表模型
 *
 */
public class ContactListModel extends BaseModel {

	public List<ContactInfo> rows = new ArrayList<>();

}
