/*
 * Bundles five optional query strings with a Source and lets them pass through an Android Parcel;
 * the class is also marked Serializable. The parcel layout is the five strings in constructor
 * order, followed by the Source's own fields.
 */
package com.calteria.store.http

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class QueryData(
    val queryStr: String?,
    val category: String?,
    val dzid: String?,
    val type: String?,
    val uuid: String?,
    val source: Source
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(queryStr)
        dest.writeString(category)
        dest.writeString(dzid)
        dest.writeString(type)
        dest.writeString(uuid)
        // Source is written inline without a class name, so the read side must call Source.CREATOR
        // directly at this same position rather than a generic readParcelable.
        source.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QueryData> {
            override fun createFromParcel(parcel: Parcel): QueryData {
                return QueryData(
                    queryStr = parcel.readString(),
                    category = parcel.readString(),
                    dzid = parcel.readString(),
                    type = parcel.readString(),
                    uuid = parcel.readString(),
                    source = Source.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<QueryData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
