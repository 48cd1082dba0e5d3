/*
 * Holds one text string that starts empty rather than null.
 */
package com.veltevan.bravelove.app.db.model;

/**
 * 字符串模型
 *
 */
public class TextModel extends BaseModel {

	public String text = "";


}
