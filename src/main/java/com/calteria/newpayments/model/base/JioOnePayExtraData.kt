/*
 * Holds an HTML form string and a payment reference number, both required and mapped to JSON keys,
 * and carries them between Android components as a Parcelable.
 */
package com.calteria.newpayments.model.base

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class JioOnePayExtraData(
    @Json(name = "html_form")
    val htmlForm: String,
    @Json(name = "payment_ref_number")
    val paymentRefNum: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(htmlForm)
        parcel.writeString(paymentRefNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<JioOnePayExtraData> {
        override fun createFromParcel(parcel: Parcel): JioOnePayExtraData {
            // Reads the strings in the same order writeToParcel writes them; if the parcel holds a
            // null string, the !! throws NullPointerException.
            return JioOnePayExtraData(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<JioOnePayExtraData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JioOnePayExtraData> = Creator()
    }
}
