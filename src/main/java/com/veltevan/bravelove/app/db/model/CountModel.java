/*
 * Adds one int count, zero by default, to the inherited status fields.
 */
package com.veltevan.bravelove.app.db.model;

public class CountModel extends BaseModel {

	public int count;

}
