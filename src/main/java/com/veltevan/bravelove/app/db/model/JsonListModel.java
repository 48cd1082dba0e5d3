/*
 * Holds a raw org.json JSONArray and a LabelPair list; both start null until assigned.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.LabelPair;

import java.util.List;

import org.json.JSONArray;

public class JsonListModel extends BaseModel {

	public JSONArray jsonArray;
	public List<LabelPair> list;
}
