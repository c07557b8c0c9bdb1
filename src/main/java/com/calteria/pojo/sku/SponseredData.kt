/*
 * Holds a sponsored label's styled title, optional background colour and id, and flattens them
 * into an Android Parcel.
 */
package com.calteria.pojo.sku

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText

data class SponseredData(
    val title: SpanText,
    val bgColor: String?,
    val id: String
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them (title, then bgColor, then id); a
     * null id read back throws.
     */
    constructor(parcel: Parcel) : this(
        SpanText.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title.writeToParcel(parcel, flags)
        parcel.writeString(bgColor)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SponseredData> {
        override fun createFromParcel(parcel: Parcel): SponseredData {
            return SponseredData(parcel)
        }

        override fun newArray(size: Int): Array<SponseredData?> {
            return arrayOfNulls(size)
        }
    }
}
