package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.MsgModel;

import java.util.ArrayList;
import java.util.List;

public class MessageListModel extends BaseModel {

	/**
	 * Messages start empty; nextStart, hasMore and timestamp stay zero or false until set.
	 */
	public List<MsgModel> messages = new ArrayList<MsgModel>();
    public int nextStart;
    public boolean hasMore;
    public long timestamp;
}
