package com.veltevan.bravelove.app.db.model.detail;

/**
 * 文本项
 */
public class TextItem {

    /**
     * Name starts empty; id, type and parentId default to zero.
     */
    public int id;
    public String name = "";
    public int type;
    public int parentId;
}
