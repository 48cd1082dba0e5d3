package com.veltevan.bravelove.app.db.model;

/**
 * 命名值模型
 *
 */
public class NamedValueModel extends BaseModel {

	/**
	 * Kind defaults to zero and name to an empty string until parsed.
	 */
	public int kind;

    public String name = "";

}
