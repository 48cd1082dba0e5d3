package com.veltevan.bravelove.app.db.model.detail;

/**
 * 分数项，包括等级、时间
 */
public class ScoreItem {

    /**
     * Content starts empty; the numeric fields default to zero.
     */
    public int id;
    public int inviteType;
    public long createTime;
    public String content = "";
    public int status;
    public int dateType;
}
