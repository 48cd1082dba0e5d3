/*
 * Holds AreaModel entries in a list that starts empty instead of null.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.AreaModel;

import java.util.ArrayList;
import java.util.List;

public class EntryHolderModel extends BaseModel {

	public List<AreaModel> entries = new ArrayList<>();

}
