/*
 * Rebuilds MsgModel instances for Android's Parcelable machinery: createFromParcel and newArray
 * are the raw Creator entry points and simply delegate to the typed fromParcel and createArray
 * helpers.
 */
package com.veltevan.bravelove.app.db.model.detail;

import android.os.Parcel;
import android.os.Parcelable;

class MsgModelCreator implements Parcelable.Creator {

		public MsgModel fromParcel(Parcel parcel) {
                return new MsgModel(parcel);
        }

		public MsgModel[] createArray(int size) {
                return new MsgModel[size];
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
