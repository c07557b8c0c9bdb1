/*
 * Carries the UPI collect option's title, type, provider, nullable disabled flag and warning text.
 * It parcels them in declaration order so that its Creator can rebuild it.
 */
package com.calteria.payment.v2.http.response

import android.os.Parcel
import android.os.Parcelable

data class UpiCollect(
        val title: String,
        val type: String,
        val provider: String,
        val disabled: Boolean? = false,
        val warningText: String?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(type)
        out.writeString(provider)
        // A presence marker comes first: 0 means null and nothing follows, while 1 means a second
        // int holds the value. For example, false writes 1 then 0, and null writes just 0.
        out.writeInt(if (disabled == null) 0 else 1)
        if (disabled != null) {
            out.writeInt(if (disabled) 1 else 0)
        }
        out.writeString(warningText)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<UpiCollect> {
        override fun createFromParcel(parcel: Parcel) = UpiCollect(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<UpiCollect?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpiCollect> = Creator()
    }
}
