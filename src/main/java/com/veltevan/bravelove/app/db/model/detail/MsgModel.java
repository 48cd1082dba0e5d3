/*
 * Holds one system message and makes it Parcelable so it can be passed in Intents and Bundles;
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.veltevan.bravelove.app.db.model.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 系统消息
 */
public class MsgModel implements Parcelable {

    /**
     * Android looks up this static field to rebuild instances from a Parcel.
     */
    public static final Creator<MsgModel> CREATOR = new MsgModelCreator();

    public int id;
    public String title = "";
    public String content = "";
    public long time;
    public int readState; // 1 已读

    public MsgModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    MsgModel(Parcel in) {
	id = in.readInt();
	title = in.readString();
	content = in.readString();
	time = in.readLong();
	readState = in.readInt();
    }

    @Override
    public int describeContents() {
	return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
	dest.writeInt(id);
	dest.writeString(title);
	dest.writeString(content);
	dest.writeLong(time);
	dest.writeInt(readState);
    }
}
