/*
 * Rebuilds MyPhotoModel instances for Android's Parcelable machinery; the raw Creator overrides
 * only delegate to the typed fromParcel and createArray helpers.
 */
package com.veltevan.bravelove.app.db.model.detail;

import android.os.Parcel;
import android.os.Parcelable;

class MyPhotoModelCreator implements Parcelable.Creator {

	public MyPhotoModel fromParcel(Parcel parcel) {
		return new MyPhotoModel(parcel);
	}

	public MyPhotoModel[] createArray(int size) {
		return new MyPhotoModel[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
}
