package com.veltevan.bravelove.app.db.model.detail;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoModel implements Parcelable {
    /**
     * The creator must rebuild the object from a parcel in the same field order that writeToParcel
     * uses.
     */
    public static final Creator<PhotoModel> CREATOR = new PhotoModelCreator();

    public int type; // 照片类型
    public long time; // 上传时间
    public String url = ""; // 照片url
    public int size; // 照片size
    public String smallPhotoUrl = ""; // 缩略图url
    public int photoId;
    public int paid;

    public PhotoModel() {
    }

    /**
     * Sets only url and smallPhotoUrl; type, time and size stay zero.
     */
    public PhotoModel(String url2, String smallPhotoUrl) {
	this.url = url2;
	this.smallPhotoUrl = smallPhotoUrl;
    }

    public PhotoModel(int type2, long time2, String url2, int size2,
	    String smallPhotoUrl2) {
	this.type = type2;
	this.time = time2;
	this.url = url2;
	this.size = size2;
	this.smallPhotoUrl = smallPhotoUrl2;
    }

    @Override
    public int describeContents() {
	return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
	// The write order type, time, url, size, smallPhotoUrl, photoId, paid must match the Parcel
	// constructor; reordering corrupts every read after it.
	dest.writeInt(type);
	dest.writeLong(time);
	dest.writeString(url);
	dest.writeInt(size);
	dest.writeString(smallPhotoUrl);
	dest.writeInt(photoId);
	dest.writeInt(paid);
    }

    /**
     * Reads fields back in the exact order they were written; readString can yield null for url
     * and smallPhotoUrl.
     */
    PhotoModel(Parcel in) {
	type = in.readInt();
	time = in.readLong();
	url = in.readString();
	size = in.readInt();
	smallPhotoUrl = in.readString();
	photoId = in.readInt();
	paid = in.readInt();
    }
}
