/*
 * Plain profile-like holder; name, city and intro start empty, the numeric fields at zero.
 */
package com.veltevan.bravelove.app.db.model.detail;

/**
 * 额外信息
 */
public class ExtraInfo {

    public int id;
    public String name = "";
    public int gender;
    public int age;
    public String city = "";
    public String intro = "";
}
