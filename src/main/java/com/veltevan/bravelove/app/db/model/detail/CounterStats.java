package com.veltevan.bravelove.app.db.model.detail;

public class CounterStats {

    /**
     * All counters default to zero.
     */
    public int visitors;
    public int views;
    public int likesCount;
    public int comments;
    public int shares;

    public int follows;
    public int photoTotal;
}
