package com.veltevan.bravelove.app.db.model.detail;

/**
 * 扩展分数项，包含用户、分数和更多内容
 *
 * @see ScoreItem
 */
public class ExtendedScoreItem extends ScoreItem {

    /**
     * Owner stays null until set; the counts default to zero.
     */
    public UserProfile owner;
    public int gold;
    public int silver;
    public int bronze;
    public int views;
    public int likes;
    public int replies;

}
