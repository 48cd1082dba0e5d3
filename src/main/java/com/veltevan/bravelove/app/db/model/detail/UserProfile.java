package com.veltevan.bravelove.app.db.model.detail;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户档案
 */

public class UserProfile {
    public int id;
    public String logoUrl = "";
    public int honorLevel;  //等级
    public int videoCount;
    public int gender;
    public String privateLogoUrl = "";
    public String smallLogoUrl = "";
    public String nickname = "";
    public String mobile = "";

    
    /**
     * Latitude and longitude default to 0.0 when absent, so a zero location cannot be told from a
     * missing one.
     */
    public double latitude;
    public double longitude;
    public long lastOnline;
    public int identity;
    public boolean playing = false;
    public int talk;

    /**
     * Stats stays null until set; check it before reading any privacy switch.
     */
    public CounterStats settings; // 计数
    public int giftReceivedCount;
    public int userLevel;
    
    public int secretPhotoCount;


    public int giftGivenCount;
    public int distance;
    public int memberLevel;
    public String sexAbout = "";
    public String loveAbout = "";
    public String education = "";
    public int interest1;//兴趣
    public int interest2;
    public int interest3;
    /**
     * distanceMeters starts at -1 so that "not set" can be told apart from a distance of zero.
     */
    public int distanceMeters = -1;
    
    
    /**
     * These lists stay null until assigned, so callers must null-check before iterating.
     */
    public List<UserVideoModel> videos;
    public List<ScoreItem> dates;
    public List<LabelItem> gifts;
    public ArrayList<Integer> tagIds;
    /**
     * Voice is created eagerly, so it is never null unless it is reassigned.
     */
    public TitledEntry voice = new TitledEntry();
    public ArrayList<PhotoModel> photos;
    public ArrayList<PhotoModel> coverPhotos;
    public int fee;
    public int feeSex;
    public int payCount;   //浏览次数
    public int jobType;
    public int photoCount;
    public int vip;
    public int coins;
    public int likes;
    public int state;
    public int app;
    public int identityPayStatus;
    /**
     * Geo stays null until assigned.
     */
    public ProfileInfo geo;
}
