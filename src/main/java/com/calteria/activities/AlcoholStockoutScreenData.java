/*
 * Immutable value carrying four strings for the stockout screen between activities as a
 * Parcelable. writeToParcel writes imgUrl, actionText1, title and desc in that order. The creator
 * reads them back in the same order into the constructor, so writer, reader and constructor
 * parameter order must stay aligned. equals, hashCode and toString all use the four fields, and
 * equals treats two nulls as equal.
 */
package com.calteria.activities;

import android.os.Parcel;
import android.os.Parcelable;

public final class AlcoholStockoutScreenData implements Parcelable {
    final String actionText1;
    final String desc;
    final String imgUrl;
    final String title;

    public final int describeContents() {
        return 0;
    }

    /**
     * The parameter order matches the parcel order that createFromParcel relies on.
     */
    public AlcoholStockoutScreenData(String imgUrl, String actionText1, String title, String desc) {
        this.imgUrl = imgUrl;
        this.actionText1 = actionText1;
        this.title = title;
        this.desc = desc;
    }

    public static final Creator CREATOR = new ScreenDataCreator();

    public static final class ScreenDataCreator implements Creator {
        public final Object createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the four reads fill imgUrl, actionText1,
            // title and desc in turn.
            return new AlcoholStockoutScreenData(in.readString(), in.readString(), in.readString(), in.readString());
        }

        public final Object[] newArray(int size) {
            return new AlcoholStockoutScreenData[size];
        }
    }

    /**
     * Returns true for the same reference. Otherwise both objects must be of this type and each
     * field must match null-safely.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AlcoholStockoutScreenData) {
                AlcoholStockoutScreenData mAlcoholScreen = (AlcoholStockoutScreenData) obj;
                if ((imgUrl == null ? mAlcoholScreen.imgUrl == null : imgUrl.equals(mAlcoholScreen.imgUrl))
                        && (actionText1 == null ? mAlcoholScreen.actionText1 == null : actionText1.equals(mAlcoholScreen.actionText1))
                        && (title == null ? mAlcoholScreen.title == null : title.equals(mAlcoholScreen.title))
                        && (desc == null ? mAlcoholScreen.desc == null : desc.equals(mAlcoholScreen.desc)))
                    return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes ((h(imgUrl)*31 + h(actionText1))*31 + h(title))*31 + h(desc), with null counted
        // as 0. For example, imgUrl "a" (hash 97) with the others null gives 97*29791 = 2889727.
        int hashCode = 0;
        String str = imgUrl;
        int hashCode2 = ((str != null ? str.hashCode() : 0) * 31);
        str = actionText1;
        int hashCode3 = ((hashCode2 + (str != null ? str.hashCode() : 0)) * 31);
        str = title;
        hashCode2 = ((hashCode3 + (str != null ? str.hashCode() : 0)) * 31);
        str = desc;
        return hashCode2 + (str != null ? str.hashCode() : hashCode);
    }

    public final String toString() {
        return "AlcoholStockoutScreenData(imgUrl=" + imgUrl + ", actionText1=" + actionText1 + ", title=" + title + ", desc=" + desc + ")";
    }

    /**
     * The write order must match the read order in ScreenDataCreator.createFromParcel.
     */
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(imgUrl);
        parcel.writeString(actionText1);
        parcel.writeString(title);
        parcel.writeString(desc);
    }
}
