/*
 * Holds an optional total amount and transaction id from "total_amount" and "transactionId", both
 * null by default. The amount is parcelled behind an int flag because a nullable double has no
 * null encoding of its own.
 */
package com.calteria.newpayments.model.base

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class GPayExtraData(
    @Json(name = "total_amount")
    val totalAmount: Double? = null,
    @Json(name = "transactionId")
    val transactionId: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag followed by the value when set
        if (totalAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalAmount)
        }
        // Written without a flag, because writeString encodes null itself and readString returns
        // it.
        parcel.writeString(transactionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GPayExtraData> {
        override fun createFromParcel(parcel: Parcel): GPayExtraData {
            return GPayExtraData(parcel)
        }

        override fun newArray(size: Int): Array<GPayExtraData?> {
            return arrayOfNulls(size)
        }
    }
}
