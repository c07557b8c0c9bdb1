/*
 * Implements IPaymentSection for the UPI section, holding an optional list of UPIApp entries (JSON
 * key "list") and one UpiCollect option ("UPI_COLLECT"). Header strings, then the list, then the
 * collect option go into the same parcel, and the Creator reads them in that order through
 * UPIApp.CREATOR and UpiCollect.CREATOR.
 */
package com.calteria.payment.v2.http.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class UpiPaymentSection(
    override val title: String?,
    override val sectionType: String,
    override val subtitle: String?,
    override val titleType: String?,
    @Json(name = "list") val upiApps: List<UPIApp>?,
    @Json(name = "UPI_COLLECT") val upiCollect: UpiCollect
) : IPaymentSection {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(sectionType)
        out.writeString(subtitle)
        out.writeString(titleType)
        // A null list and an empty list stay distinct: null writes only 0, while an empty list
        // writes 1 and then a size of 0.
        if (upiApps == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(upiApps.size)
            upiApps.forEach {
                it.writeToParcel(out, flags)
            }
        }
        upiCollect.writeToParcel(out, flags)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<UpiPaymentSection> {
        override fun createFromParcel(parcel: Parcel) = UpiPaymentSection(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
            if (parcel.readInt() == 0) null else ArrayList<UPIApp>().apply {
                // The stored size decides how many UPIApp records are consumed. Two apps mean two
                // nested reads before the UpiCollect data begins.
                repeat(parcel.readInt()) {
                    add(UPIApp.CREATOR.createFromParcel(parcel))
                }
            },
                UpiCollect.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<UpiPaymentSection?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpiPaymentSection> = Creator()
    }
}
