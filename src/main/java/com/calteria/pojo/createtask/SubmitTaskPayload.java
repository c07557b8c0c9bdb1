package com.calteria.pojo.createtask;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The submit-task payload a PlaceData carries. Nothing in the app reads its contents, so it holds
 * no fields and parcels as nothing.
 */
public class SubmitTaskPayload implements Serializable, Parcelable {

    public static final Parcelable.Creator<SubmitTaskPayload> CREATOR = new Parcelable.Creator<SubmitTaskPayload>() {
        @Override
        public SubmitTaskPayload createFromParcel(Parcel in) {
            return new SubmitTaskPayload();
        }

        @Override
        public SubmitTaskPayload[] newArray(int size) {
            return new SubmitTaskPayload[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
