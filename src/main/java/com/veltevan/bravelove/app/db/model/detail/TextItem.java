package com.veltevan.bravelove.app.db.model.detail;

/**
 * 文本项
 */
public class TextItem {

    /**
     * Text starts empty; id and type default to zero.
     */
    public int id;
    public String text = "";
    public int type;
}
