package com.veltevan.bravelove.app.db.model;

/**
 * 设置模型
 *
 */
public class SettingsModel extends BaseModel {

	/**
	 * Only cursor-like strings default to empty; updateType defaults to zero and newest to false until
	 * parsed.
	 */
	public int updateType;

    public boolean newest = false;
    public String downloadUrl = "";
    public String version = "";
    public String message = "";

}
