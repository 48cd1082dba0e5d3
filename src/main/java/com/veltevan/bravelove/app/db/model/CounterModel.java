/*
 * Adds one int count, defaulting to zero, to the inherited status fields.
 */
package com.veltevan.bravelove.app.db.model;

/**
 *
 *  计数模型
 */
public class CounterModel extends BaseModel{

	public int count;

}
