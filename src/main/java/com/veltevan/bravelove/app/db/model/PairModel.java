package com.veltevan.bravelove.app.db.model;

/**
 * 范围模型
 *
 */
public class PairModel extends BaseModel {

	/**
	 * Both ends default to zero; nothing here enforces price being no greater than price1.
	 */
	public int price;
    public int price1;

}
