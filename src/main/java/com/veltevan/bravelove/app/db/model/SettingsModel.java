package com.veltevan.bravelove.app.db.model;

/**
 * 设置模型
 *
 */
public class SettingsModel extends BaseModel {

	/**
	 * Only cursor-like strings default to empty; level defaults to zero and enabled to false until
	 * parsed.
	 */
	public int level;

    public boolean enabled = false;
    public String nickname = "";
    public String avatar = "";
    public String signature = "";

}
