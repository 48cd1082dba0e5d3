package com.veltevan.bravelove.app.db.model.detail;

/**
 * 分数项，包括等级、时间
 */
public class ScoreItem {

    /**
     * Label starts empty; the numeric fields default to zero.
     */
    public int id;
    public int score;
    public long time;
    public String label = "";
    public int level;
    public int rank;
}
