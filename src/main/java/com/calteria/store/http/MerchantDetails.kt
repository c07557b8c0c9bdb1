/*
 * Holds a required text and an optional icon string, and flattens them into an Android Parcel and
 * reads them back.
 */
package com.calteria.store.http

import android.os.Parcel
import android.os.Parcelable

data class MerchantDetails(
    val text: String,
    val icon: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(icon)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MerchantDetails> {
            override fun createFromParcel(parcel: Parcel): MerchantDetails {
                // The reads must follow writeToParcel's order, text then icon. text is asserted
                // non-null because writeToParcel always writes a non-null String in that slot.
                return MerchantDetails(parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<MerchantDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
