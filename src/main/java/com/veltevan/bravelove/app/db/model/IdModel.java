/*
 * Holds one id defaulting to -1, which differs from a set id of zero.
 */
package com.veltevan.bravelove.app.db.model;

public class IdModel extends BaseModel {

	public int id = -1;

}
