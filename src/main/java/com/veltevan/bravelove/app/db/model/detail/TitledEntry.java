package com.veltevan.bravelove.app.db.model.detail;

/**
 * 带标题的条目
 */
public class TitledEntry {

    /**
     * Title starts empty; order defaults to zero.
     */
    public String title = "";
    public int order;

}
