/*
 * Holds chat pages in a list that starts empty rather than null.
 */
package com.veltevan.bravelove.app.db.model;

import java.util.ArrayList;
import java.util.List;

public class ChatListModel extends BaseModel {
	public List<ChatPageModel> chats = new ArrayList<>();
}
