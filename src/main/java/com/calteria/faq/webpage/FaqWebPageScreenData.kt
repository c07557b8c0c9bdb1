/*
 * Parcelable holder of a FAQ web page's title and URL, written to and read from a Parcel as two
 * strings in a fixed order.
 */
package com.calteria.faq.webpage

import android.os.Parcel
import android.os.Parcelable

data class FaqWebPageScreenData(
    val title: String,
    val url: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<FaqWebPageScreenData> {
        override fun createFromParcel(parcel: Parcel): FaqWebPageScreenData {
            // Reads title and then url, matching writeToParcel's order; the non-null assertions
            // throw if either slot is null.
            return FaqWebPageScreenData(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FaqWebPageScreenData?> {
            return arrayOfNulls(size)
        }
    }
}
