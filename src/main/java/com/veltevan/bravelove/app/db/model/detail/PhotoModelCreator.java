/*
 * Recreates PhotoModel objects through its package-private Parcel constructor, which reads fields
 * in write order; the raw Creator overrides delegate to typed helpers.
 */
package com.veltevan.bravelove.app.db.model.detail;

import android.os.Parcel;
import android.os.Parcelable;

class PhotoModelCreator implements Parcelable.Creator {

	public PhotoModel fromParcel(Parcel parcel) {
		return new PhotoModel(parcel);
	}

	/**
	 * Returns an array of the requested size whose entries all start null.
	 */
	public PhotoModel[] createArray(int size) {
		return new PhotoModel[size];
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
