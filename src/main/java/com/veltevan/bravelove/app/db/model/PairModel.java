package com.veltevan.bravelove.app.db.model;

/**
 * 范围模型
 *
 */
public class PairModel extends BaseModel {

	/**
	 * Both ends default to zero; nothing here enforces start being no greater than end.
	 */
	public int start;
    public int end;

}
