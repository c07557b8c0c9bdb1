/*
 * Describes one place (ids, street address, intent, distance and a task payload) and can travel
 * through Java serialization or as an Android Parcelable. The Parcel constructor and writeToParcel
 * handle the same six fields in the same order. equals and hashCode both use all six fields.
 */
package com.calteria.pojo.createtask;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PlaceData implements Serializable,
        Parcelable {
    private String id;
    private String merchantId;
    private String street_address;
    private String intent;

    private float distance;
    private SubmitTaskPayload payload;

    public static final Parcelable.Creator<PlaceData> CREATOR = new Parcelable.Creator<PlaceData>() {
        @Override
        public PlaceData createFromParcel(Parcel in) {
            return new PlaceData(in);
        }

        @Override
        public PlaceData[] newArray(int size) {
            return new PlaceData[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them, and reordering either side
     * shifts every later value. The payload is read with its own class's loader, and a payload
     * written as null reads back as null.
     */
    public PlaceData(Parcel in) {
        this.id = in.readString();
        this.merchantId = in.readString();
        this.street_address = in.readString();
        this.intent = in.readString();
        this.distance = in.readFloat();
        this.payload = in.readParcelable(SubmitTaskPayload.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.merchantId);
        dest.writeString(this.street_address);
        dest.writeString(this.intent);
        dest.writeFloat(this.distance);
        dest.writeParcelable(this.payload, flags);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlaceData pojo = (PlaceData) o;

        // Float.compare makes NaN equal to NaN and 0.0 unequal to -0.0, which == would not.
        if (Float.compare(pojo.distance, distance) != 0) return false;
        if (id != null ? !id.equals(pojo.id) : pojo.id != null) return false;
        if (merchantId != null ? !merchantId.equals(pojo.merchantId) : pojo.merchantId != null)
            return false;
        if (street_address != null ? !street_address.equals(pojo.street_address) : pojo.street_address != null)
            return false;
        if (intent != null ? !intent.equals(pojo.intent) : pojo.intent != null) return false;
        return payload != null ? payload.equals(pojo.payload) : pojo.payload == null;

    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash, wrapping on overflow. For
        // example, with only id "a" set and distance 0, the value goes 97, 3007, 93217, 2889727,
        // 89581537, then 2777027647, which wraps to -1517939649.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (merchantId != null ? merchantId.hashCode() : 0);
        result = 31 * result + (street_address != null ? street_address.hashCode() : 0);
        result = 31 * result + (intent != null ? intent.hashCode() : 0);
        result = 31 * result + (distance != +0.0f ? Float.floatToIntBits(distance) : 0);
        result = 31 * result + (payload != null ? payload.hashCode() : 0);
        return result;
    }
}
