/*
 * Wraps one required MetaData, read by Moshi from "meta_data". It parcels by delegating to
 * MetaData's own writeToParcel and CREATOR.
 */
package com.calteria.newpayments.model.base

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PaymentDataResponse(
    @Json(name = "meta_data")
    val metaData: MetaData
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        metaData = MetaData.CREATOR.createFromParcel(parcel)
    )

    /**
     * No presence flag comes first because metaData is non-null, so this parcel's layout is
     * exactly MetaData's.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        metaData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentDataResponse> {
        override fun createFromParcel(parcel: Parcel): PaymentDataResponse {
            return PaymentDataResponse(parcel)
        }

        override fun newArray(size: Int): Array<PaymentDataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
