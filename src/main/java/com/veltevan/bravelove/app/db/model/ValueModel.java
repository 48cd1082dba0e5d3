/*
 * Adds one int value, zero by default, to the inherited status fields.
 */
package com.veltevan.bravelove.app.db.model;

public class ValueModel extends BaseModel {

	public int value;

}
