/*
 * Plain holder for one short video of a user: its address, preview image URLs, paid and status
 * values and creation time.
 */
package com.veltevan.bravelove.app.db.model.detail;

/**
 * 用户小视频
 */
public class UserVideoModel {

    /**
     * Strings start empty, so the grid can compare imageUrl without a null check.
     */
    public int id;
    public String url = "";
    public String imageUrl = "";
    public String smallPhotoUrl = "";
    public int paid;
    public int status;
    public long createTime;
}
