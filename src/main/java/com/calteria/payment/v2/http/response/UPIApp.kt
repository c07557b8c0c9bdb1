/*
 * Describes one UPI app entry, with Moshi mapping upi_id and bank_name. writeToParcel writes the
 * fields in a fixed order, and the Creator reads them back one for one.
 */
package com.calteria.payment.v2.http.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class UPIApp(
        val title: String,
        @Json(name = "upi_id") val upiId: String?,
        val type: String,
        val imageUrl: String,
        val subtitle: String?,
        @Json(name = "bank_name") val bankName: String?,
        val disabled: Boolean = false,
        val warningText: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(upiId)
        out.writeString(type)
        out.writeString(imageUrl)
        out.writeString(subtitle)
        out.writeString(bankName)
        // disabled is sent as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        out.writeInt(if (disabled) 1 else 0)
        out.writeString(warningText)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<UPIApp> {
        /**
         * The arguments follow writeToParcel's order exactly. Adding or reordering a field on only
         * one side would shift every later read, and it would break the !! on title, type and
         * imageUrl.
         */
        override fun createFromParcel(parcel: Parcel) = UPIApp(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<UPIApp?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UPIApp> = Creator()
    }
}
