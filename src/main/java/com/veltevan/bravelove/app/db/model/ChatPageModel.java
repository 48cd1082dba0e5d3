/*
 * Holds one page of message records with paging values; unlike cursor, messages starts null, so
 * check it before iterating.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.MessageRecord;

import java.util.List;

public class ChatPageModel extends BaseModel {

	public List<MessageRecord> messages;
    public String cursor = "";
    public int totalPages;
    public int unreadCount;
    public int page;
    public int pageSize;

}
