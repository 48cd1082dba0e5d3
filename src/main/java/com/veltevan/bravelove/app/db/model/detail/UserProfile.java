package com.veltevan.bravelove.app.db.model.detail;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户档案
 */

public class UserProfile {
    public int id;
    public String nickname = "";
    public int level;  //等级
    public int age;
    public int gender;
    public String avatar = "";
    public String cover = "";
    public String title = "";
    public String signature = "";

    
    /**
     * Latitude and longitude default to 0.0 when absent, so a zero location cannot be told from a
     * missing one.
     */
    public double latitude;
    public double longitude;
    public long lastOnline;
    public int onlineStatus;
    public boolean playing = false;
    public int vipLevel;

    /**
     * Stats stays null until set; check it before reading any privacy switch.
     */
    public CounterStats stats; // 计数
    public int coins;
    public int gifts;
    
    public int followedStatus;


    public int score;
    public int distance;
    public int friendshipStatus;
    public String occupation = "";
    public String education = "";
    public String industry = "";
    public int interest1;//兴趣
    public int interest2;
    public int interest3;
    /**
     * userType starts at -1 so that "not set" can be told apart from a type of zero.
     */
    public int userType = -1;
    
    
    /**
     * These lists stay null until assigned, so callers must null-check before iterating.
     */
    public List<UserVideoModel> albums;
    public List<ScoreItem> hobbies;
    public List<LabelItem> interests;
    public ArrayList<Integer> tagIds;
    /**
     * Voice is created eagerly, so it is never null unless it is reassigned.
     */
    public TitledEntry voice = new TitledEntry();
    public ArrayList<PhotoModel> photos;
    public ArrayList<PhotoModel> coverPhotos;
    public int followCount;
    public int friendCount;
    public int visits;   //浏览次数
    public int sex;
    public int province;
    public int height;
    public int photoCount;
    public int likes;
    public int state;
    public int app;
    public int identityPayStatus;
    /**
     * Geo stays null until assigned.
     */
    public ProfileInfo geo;
}
