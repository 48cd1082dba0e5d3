package com.veltevan.bravelove.app.db.model.detail;

/**
 * 用户档案 + 状态、时间
 */

public class UserRef {
    /**
     * Profile stays null until set; visitCount and time default to zero.
     */
    public UserProfile profile;
    public int visitCount;
    public long time;
}
