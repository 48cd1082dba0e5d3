/*
 * Holds BaseDetail entries in a list that starts empty, so callers can iterate before anything is
 * added.
 */
package com.veltevan.bravelove.app.db.model;

import com.veltevan.bravelove.app.db.model.detail.BaseDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础条目列表模型
 *
 */
public class EntryListModel extends BaseModel {

	public List<BaseDetail> entries = new ArrayList<>();
    
}
