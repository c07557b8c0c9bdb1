/*
 * A named item with its reason, stored as two strings in a Parcel, name first.
 */
package com.calteria.payment.v2.http.response

import android.os.Parcel
import android.os.Parcelable

data class DisabledItem(
        val name: String,
        val reason: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(reason)
    }

    companion object CREATOR : Parcelable.Creator<DisabledItem> {
        override fun createFromParcel(parcel: Parcel): DisabledItem {
            // Arguments are read left to right to match the write order, and a null string in
            // either position throws NullPointerException.
            return DisabledItem(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DisabledItem?> {
            return Array(size) { null }
        }
    }
}
