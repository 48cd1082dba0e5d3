/*
 * Holds one timed entry's id, amount, time, costType, direction and rank, all zero by default.
 */
package com.veltevan.bravelove.app.db.model.detail;

/**
 * 计数项，带时间戳
 */

public class TimedItem {

    public int id;
    public int amount;
    public long time;
    public int costType;
    public int direction;
    public int rank;
}
