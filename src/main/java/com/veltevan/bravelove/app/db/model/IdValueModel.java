/*
 * Holds only an int count, defaulting to zero, beside the inherited status fields.
 */
package com.veltevan.bravelove.app.db.model;

public class IdValueModel extends BaseModel {

	public int count;
}
