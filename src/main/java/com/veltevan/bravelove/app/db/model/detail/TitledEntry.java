package com.veltevan.bravelove.app.db.model.detail;

/**
 * 带标题的条目
 */
public class TitledEntry {

    /**
     * Path starts empty; duration defaults to zero.
     */
    public String path = "";
    public int duration;

}
