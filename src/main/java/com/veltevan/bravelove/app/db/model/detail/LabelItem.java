package com.veltevan.bravelove.app.db.model.detail;

/**
 * 标签项
 */
public class LabelItem {

    /**
     * Nickname starts empty; uin and type default to zero.
     */
    public int uin;
    public String nickName = "";
    public int type;
}
