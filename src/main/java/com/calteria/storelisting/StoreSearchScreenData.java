/*
 * Parcelable value that carries the parameters of a store search screen: five strings for tag,
 * subTag, query, queryType, source and skuMetaString, plus a TaskSession. writeToParcel writes the
 * fields in a fixed order, and ParcelCreator reads them back in that same order, so the two must
 * change together. equals, hashCode and toString all cover the same seven fields. A null string
 * compares and hashes like any other value.
 */
package com.calteria.storelisting;

import android.os.Parcel;
import android.os.Parcelable;

import com.calteria.session.TaskSession;

import kotlin.jvm.internal.Intrinsics;

public final class StoreSearchScreenData implements Parcelable {
    /**
     * Android uses this creator to rebuild instances from a Parcel, so its read order has to
     * mirror writeToParcel.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator();

    final String query;
    final String queryType;
    final String skuMetaString;
    final String source;
    final String subTag;
    final TaskSession taskSession;

    final String tag;

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Arguments are read in the order tag, subTag, query, queryType, taskSession, source,
            // skuMetaString. This matches the constructor's parameter order and the write order.
            // If any position is swapped, values land in the wrong fields without any error.
            return new StoreSearchScreenData(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), (TaskSession) TaskSession.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new StoreSearchScreenData[size];
        }
    }

    @Override
    public final int describeContents() {
        // Zero means no special contents such as file descriptors are flattened.
        return 0;
    }

    public StoreSearchScreenData(String tag, String subTag, String query, String queryType, TaskSession taskSession, String source, String skuMetaString) {
        this.tag = tag;
        this.subTag = subTag;
        this.query = query;
        this.queryType = queryType;
        this.taskSession = taskSession;
        this.source = source;
        this.skuMetaString = skuMetaString;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StoreSearchScreenData) {
                StoreSearchScreenData storeSearchScreenData = (StoreSearchScreenData) obj;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. Two
                // instances are equal only when all seven fields match.
                if (Intrinsics.areEqual(this.tag, storeSearchScreenData.tag) && Intrinsics.areEqual(this.subTag, storeSearchScreenData.subTag) && Intrinsics.areEqual(this.query, storeSearchScreenData.query) && Intrinsics.areEqual(this.queryType, storeSearchScreenData.queryType) && Intrinsics.areEqual(this.taskSession, storeSearchScreenData.taskSession) && Intrinsics.areEqual(this.source, storeSearchScreenData.source) && Intrinsics.areEqual(this.skuMetaString, storeSearchScreenData.skuMetaString)) {
                        return true;
                    }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.tag;
        int i = 0;
        // Folds the seven field hashes with multiplier 31, and a null field contributes 0. For
        // example, if only skuMetaString is set, with hash h, the result is h. If only tag is set,
        // its hash is multiplied by 31 six times.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.subTag;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.query;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.queryType;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        TaskSession taskSession2 = this.taskSession;
        int hashCode5 = (hashCode4 + (taskSession2 != null ? taskSession2.hashCode() : 0)) * 31;
        String str5 = this.source;
        int hashCode6 = (hashCode5 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.skuMetaString;
        if (str6 != null) {
            i = str6.hashCode();
        }
        return hashCode6 + i;
    }

    @Override
    public final String toString() {
        return "StoreSearchScreenData(tag=" + this.tag + ", subTag=" + this.subTag + ", query=" + this.query + ", queryType=" + this.queryType + ", taskSession=" + this.taskSession + ", source=" + this.source + ", skuMetaString=" + this.skuMetaString + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.tag);
        parcel.writeString(this.subTag);
        parcel.writeString(this.query);
        parcel.writeString(this.queryType);
        // writeToParcel dereferences taskSession, so it must be non-null before the object is
        // parceled. TaskSession writes itself inline here with flags 0, and TaskSession.CREATOR
        // reads it back from the same position.
        this.taskSession.writeToParcel(parcel, 0);
        parcel.writeString(this.source);
        parcel.writeString(this.skuMetaString);
    }
}
