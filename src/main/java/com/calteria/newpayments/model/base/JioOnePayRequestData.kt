/*
 * Holds an optional payment reference number, checksum and callback data for a payment request,
 * each defaulting to null, mapped to JSON keys and carried between components as a Parcelable.
 */
package com.calteria.newpayments.model.base

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class JioOnePayRequestData(
    @Json(name = "payment_ref_number") val paymentRefNum: String? = null,
    @Json(name = "checkSum") val checkSum: String? = null,
    @Json(name = "callback_data") val callBackData: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(paymentRefNum)
        parcel.writeString(checkSum)
        parcel.writeString(callBackData)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<JioOnePayRequestData> {
        override fun createFromParcel(parcel: Parcel): JioOnePayRequestData {
            // Reads the three strings in the order writeToParcel wrote them, and since every field
            // is nullable a null written out comes back as null.
            return JioOnePayRequestData(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<JioOnePayRequestData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JioOnePayRequestData> = Creator()
    }
}
