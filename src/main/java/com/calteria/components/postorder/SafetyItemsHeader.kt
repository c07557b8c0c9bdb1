/*
 * Carries the header icon URL and span-formatted title for the safety panel, serves them through
 * SafetyHeader, and writes the URL to a Parcel before the title.
 */
package com.calteria.components.postorder

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import safety.SafetyHeader

data class SafetyItemsHeader(
    val iconUrl: String,
    val title: SpanText
) : SafetyHeader, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun icon(): String {
        return iconUrl
    }

    override fun title(): SpanText {
        return title
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(iconUrl)
        title.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<SafetyItemsHeader> {
        override fun createFromParcel(parcel: Parcel): SafetyItemsHeader {
            // Reads in the order written, the URL string and then the SpanText; the !! matches the
            // non-null iconUrl that writeToParcel writes.
            return SafetyItemsHeader(parcel.readString()!!, SpanText.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SafetyItemsHeader?> {
            return arrayOfNulls(size)
        }
    }
}
