package com.veltevan.bravelove.app.db.model.detail;

/**
 * 扩展分数项，包含用户、分数和更多内容
 *
 * @see ScoreItem
 */
public class ExtendedScoreItem extends ScoreItem {

    /**
     * User stays null until set; the counts default to zero.
     */
    public UserProfile user;
    public int gold;
    public int silver;
    public int bronze;
    public int views;
    public int likes;
    public int replies;
    public int uin;
    public int fuin;
    public int dateWay;
    public int dateStatus;
    public int applyId;
    public int reason;
    public String avatar = "";
    public String nickname = "";

}
