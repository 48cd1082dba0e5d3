/*
 * Describes one chat message as a plain record that is built field by field or through the
 * all-fields constructor, then flattened by toMap into a key-value map. Read flag, voice, picture,
 * sender and location fields sit side by side. recordId, unreadCount and sortLevel are never set
 * by the constructor, and of these only recordId reaches the map.
 */
package com.veltevan.bravelove.app.db.model.detail;

import com.baidu.location.BDLocation;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息记录实体类
 */

public class MessageRecord {
    // 好友id
    public int friendId;
    public int userId;
    /**
     * 是否已读
     */
    public int isRead = 0;
    public String content;
    public String voiceUrl;
    public int voiceTime;
    public String picUrl;
    public String contentUrl;
    // 消息时间
    public long time;
    // 昵称
    public String nickName;
    public String logoUrl;

    /**
     * 消息类型
     */
    public int msgType = 1;

    /**
     * 消息来源
     */
    public int fromType = 1;

    public int recordId;
    public int unreadCount;
    public int sortLevel;

    /**
     * 发送状态
     */
    public int isSend = 1;

    public boolean isPlaying = false;

    /**
     * 播放状态
     */
    public int isPlay = 0;

    public double lat, lon;
    /**
     * The location object lives only on the instance; neither the constructor nor toMap touches
     * it.
     */
    public BDLocation location;

    public MessageRecord() {
    }

    /**
     * Sets every field except recordId, unreadCount, sortLevel and location, which keep their
     * defaults of zero or null.
     */
    public MessageRecord(int friendId, int userId, int isRead, String content,
                         String voiceUrl, int voiceTime, String picUrl, String contentUrl,
                         long time, String nickName, String logoUrl,

                         int msgType, int fromType, int isSend, boolean isPlaying,
                         int isPlay, double lat, double lon) {
        super();
        this.friendId = friendId;
        this.userId = userId;
        this.isRead = isRead;
        this.content = content;
        this.voiceUrl = voiceUrl;
        this.voiceTime = voiceTime;
        this.picUrl = picUrl;
        this.contentUrl = contentUrl;
        this.time = time;
        this.nickName = nickName;
        this.logoUrl = logoUrl;

        this.msgType = msgType;
        this.fromType = fromType;
        this.isSend = isSend;
        this.isPlaying = isPlaying;
        this.isPlay = isPlay;

        this.lat = lat;
        this.lon = lon;
    }

    /**
     * Returns a raw map whose keys mostly use underscores, but isRead, isSend and isPlay keep
     * camel case; values are boxed, so time becomes a Long and is_playing a Boolean, and readers
     * must use these exact keys.
     */
    public Map toMap() {

        Map map = new HashMap();

        // recordId is stored under _id; unreadCount, sortLevel and location never enter the map.
        map.put("_id", this.recordId);
        map.put("f_id", this.friendId);
        map.put("u_id", this.userId);
        map.put("isRead", this.isRead);
        map.put("content", this.content);
        map.put("voice_url", this.voiceUrl);
        map.put("voice_time", this.voiceTime);
        map.put("pic_url", this.picUrl);
        map.put("content_url", this.contentUrl);
        map.put("time", this.time);
        map.put("nick_name", this.nickName);
        map.put("logo_url", this.logoUrl);

        map.put("msg_type", this.msgType);
        map.put("from_type", this.fromType);
        map.put("isSend", this.isSend);
        map.put("is_playing", this.isPlaying);
        map.put("isPlay", this.isPlay);

        // Coordinates go in as Double; a record built with the no-arg constructor yields 0.0 for
        // both.
        map.put("lat", lat);
        map.put("lon", lon);

        return map;

    }


}
