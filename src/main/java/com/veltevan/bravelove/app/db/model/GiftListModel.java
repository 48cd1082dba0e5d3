/*
 * Holds NamedItem gifts in a list that starts empty rather than null.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.NamedItem;

import java.util.ArrayList;
import java.util.List;

public class GiftListModel extends BaseModel {

	public List<NamedItem> gifts = new ArrayList<>();

}
