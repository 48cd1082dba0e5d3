/*
 * Holds one photo from the user's album, with image and thumbnail URLs, several int flags and the
 * upload time, and makes it Parcelable for passing between screens.
 */
package com.veltevan.bravelove.app.db.model.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的相册照片
 */
public class MyPhotoModel implements Parcelable {

    /**
     * Android reads this static field to rebuild photos from a Parcel.
     */
    public static final Creator<MyPhotoModel> CREATOR = new MyPhotoModelCreator();

    public int id;
    public String imageUrl = "";
    public String thumbUrl = "";
    public int cover;
    public int status;
    public long uploadTime;
    public int unlocked;

    public MyPhotoModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    MyPhotoModel(Parcel in) {
	id = in.readInt();
	imageUrl = in.readString();
	thumbUrl = in.readString();
	cover = in.readInt();
	status = in.readInt();
	uploadTime = in.readLong();
	unlocked = in.readInt();
    }

    @Override
    public int describeContents() {
	return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
	// A new field has to be written here and read at the same place in the Parcel constructor, or
	// every field after it reads the wrong value.
	dest.writeInt(id);
	dest.writeString(imageUrl);
	dest.writeString(thumbUrl);
	dest.writeInt(cover);
	dest.writeInt(status);
	dest.writeLong(uploadTime);
	dest.writeInt(unlocked);
    }
}
