package com.veltevan.bravelove.app.db.model;

/**
 * 命名值模型
 *
 */
public class NamedValueModel extends BaseModel {

	/**
	 * photoStatus defaults to zero and photoUrl to an empty string until parsed.
	 */
	public int photoStatus;

    public String photoUrl = "";

}
