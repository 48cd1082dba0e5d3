package com.veltevan.bravelove.app.db.model.detail;

/**
 * 计数项，带时间戳
 */

public class TimedItem {

    /**
     * All fields default to zero until parsed.
     */
    public int id;
    public int count;
    public long timestamp;
    public int rank;
}
