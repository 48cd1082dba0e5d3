package com.veltevan.bravelove.app.db.model.detail;

import com.veltevan.bravelove.app.db.model.BaseModel;

/**
 * 位置信息
 */
public class LocationDetail extends BaseModel {

	/**
	 * Extends BaseModel, so it also carries status and error fields; price defaults to 0.0.
	 */
	public double price;
    public String orderId = "";
}
