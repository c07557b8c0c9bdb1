/*
 * Holds the payload and ETA text sent when asking for slots, with Moshi JSON keys, and parcels
 * both nullable strings in the order requestPayload, then etaText.
 */
package `in`.calteria.checkout.delayeddelivery.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class GetSlotsRequest(
    @Json(name = "request_payload") val requestPayload : String?,
    @Json(name = "eta_text") val etaText : String?
) : Parcelable {
    /**
     * Reads in the same order that writeToParcel writes; swapping either side would swap the two
     * values on read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(requestPayload)
        parcel.writeString(etaText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetSlotsRequest> {
        override fun createFromParcel(parcel: Parcel): GetSlotsRequest {
            return GetSlotsRequest(parcel)
        }

        override fun newArray(size: Int): Array<GetSlotsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
