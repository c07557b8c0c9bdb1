/*
 * Carries an order id and a client auth token, mapped from "order_id" and "client_auth_token". It
 * parcels them as two strings, in that order.
 */
package com.calteria.newpayments.model.base

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class DortarixExtraData(
    @Json(name = "order_id")
    val orderId: String,
    @Json(name = "client_auth_token")
    val clientAuthToken: String
) : Parcelable {
    /**
     * Reads the strings in write order. The !! makes a null string in the parcel throw rather than
     * fill a non-null property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(clientAuthToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DortarixExtraData> {
        override fun createFromParcel(parcel: Parcel): DortarixExtraData {
            return DortarixExtraData(parcel)
        }

        override fun newArray(size: Int): Array<DortarixExtraData?> {
            return arrayOfNulls(size)
        }
    }
}
