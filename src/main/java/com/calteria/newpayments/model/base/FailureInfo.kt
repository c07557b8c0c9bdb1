/*
 * Pairs an action string with a FailureInfoData. It parcels them by writing the string first and
 * then delegating to the data's own writeToParcel.
 */
package com.calteria.newpayments.model.base

import android.os.Parcel
import android.os.Parcelable

data class FailureInfo(
    val action: String,
    val data: FailureInfoData
) : Parcelable {
    /**
     * Must read the action before handing the parcel to FailureInfoData.createFromParcel,
     * mirroring the write order. A null action string throws via !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        FailureInfoData.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FailureInfo> {
        override fun createFromParcel(parcel: Parcel): FailureInfo {
            return FailureInfo(parcel)
        }

        override fun newArray(size: Int): Array<FailureInfo?> {
            return arrayOfNulls(size)
        }
    }
}
