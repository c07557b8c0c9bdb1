/*
 * Holds UPI and UPI-collect disable flags with their messages, which Moshi reads from snake_case
 * JSON keys. The class passes between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the four fields in the same order, or values land in the
 * wrong fields.
 */
package com.calteria.payment.v2.http.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class UpiStatus(
    @Json(name = "disable_upi") val disableUpi :  Boolean,
    @Json(name = "disabled_upi_message") val disabledUpiMessage :  String,
    @Json(name = "disable_upi_collect") val disableUpiCollect :  Boolean,
    @Json(name = "disabled_upi_collect_message") val disabledUpiCollectMessage :  String
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans are written as ints, 1 for true and 0 for false. Reading treats any nonzero int
        // as true.
        out.writeInt(if (disableUpi) 1 else 0)
        out.writeString(disabledUpiMessage)
        out.writeInt(if (disableUpiCollect) 1 else 0)
        out.writeString(disabledUpiCollectMessage)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<UpiStatus> = Creator()
    }

    class Creator: Parcelable.Creator<UpiStatus>{
        /**
         * Reads the fields in write order. The !! holds because writeToParcel only writes the
         * non-null String fields.
         */
        override fun createFromParcel(parcel: Parcel)  = UpiStatus(
            disableUpi = parcel.readInt() != 0,
            disabledUpiMessage = parcel.readString()!!,
            disableUpiCollect = parcel.readInt() != 0,
            disabledUpiCollectMessage = parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<UpiStatus>(size)
    }
}
