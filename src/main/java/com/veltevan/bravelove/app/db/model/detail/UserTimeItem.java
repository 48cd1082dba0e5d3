/*
 * Pairs a UserProfile, null until set, with id, time and giftType.
 */
package com.veltevan.bravelove.app.db.model.detail;

/**
 * 用户 + 时间戳数据
 *
 */
public class UserTimeItem {

    public UserProfile user;
    public int id;
    public long time;
    public int giftType;
}
