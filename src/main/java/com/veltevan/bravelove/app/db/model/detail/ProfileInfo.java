/*
 * Plain holder for one user's profile details: two-part location and hometown strings, two
 * free-text fields, body measurements and several other integer attributes.
 */
package com.veltevan.bravelove.app.db.model.detail;

/**
 * 用户资料详情
 */
public class ProfileInfo {

    /**
     * Strings start empty; numbers default to zero until parsed.
     */
    public String location0 = "";
    public String location1 = "";
    public String hometown0 = "";
    public String hometown1 = "";
    public String loveAbout = "";
    public String sexAbout = "";
    public int age;
    public int height;
    public int weight;
    public int edu;
    public int income;
    public int job;
    public int marry;
    public int intent;
    public int bust;
    public int waistline;
    public int hips;
}
