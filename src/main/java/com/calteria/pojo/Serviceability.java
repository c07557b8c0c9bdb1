/*
 * Value object with a message, an integer score and a serviceabilityType, usable both as
 * Serializable and as an Android Parcelable. equals and hashCode cover all three fields with
 * null-safe checks, so equal instances match in sets and maps. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them: message, score, serviceabilityType.
 */
package com.calteria.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Serviceability implements Serializable, Parcelable {

    private String message;

    private int score;

    private String serviceabilityType;

    public Serviceability() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes, so an instance of a subclass is never equal to a plain
        // Serviceability.
        if (o == null || getClass() != o.getClass()) return false;

        Serviceability that = (Serviceability) o;

        if (score != that.score) return false;
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        return serviceabilityType != null ? serviceabilityType.equals(that.serviceabilityType) : that.serviceabilityType == null;
    }

    @Override
    public int hashCode() {
        int result = message != null ? message.hashCode() : 0;
        // With a null message, score 5 and a null type: result is 0, then 31*0+5 = 5, then 31*5+0
        // = 155.
        result = 31 * result + score;
        result = 31 * result + (serviceabilityType != null ? serviceabilityType.hashCode() : 0);
        return result;
    }


    // Parcelling part
    public Serviceability(Parcel in){
        this.message = in.readString();
        this.score = in.readInt();
        this.serviceabilityType = in.readString();
    }

    public int describeContents(){
        // Zero means the parcel carries no special objects such as file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
        dest.writeInt(this.score);
        dest.writeString(serviceabilityType);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances and arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<Serviceability> CREATOR = new Parcelable.Creator<Serviceability>() {
        public Serviceability createFromParcel(Parcel in) {
            return new Serviceability(in);
        }

        public Serviceability[] newArray(int size) {
            return new Serviceability[size];
        }
    };
}
