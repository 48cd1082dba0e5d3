/*
 * Holds one text string, empty by default, beside the inherited status fields.
 */
package com.veltevan.bravelove.app.db.model;

public class TextValueModel extends BaseModel {

	public String text = "";

}
