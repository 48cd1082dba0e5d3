package com.veltevan.bravelove.app.db.model.detail;

/**
 * 标签项
 */
public class LabelItem {

    /**
     * Label starts empty; id and kind default to zero.
     */
    public int id;
    public String label = "";
    public int kind;
}
