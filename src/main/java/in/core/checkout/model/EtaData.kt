/*
 * Holds an ETA number with a formatted text and an optional second formatted text, parsed from
 * JSON and sent through a Parcel. The fields go in the order int, required string, optional
 * string, and the parcel constructor must mirror writeToParcel exactly.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class EtaData(
    @Json(name = "end_to_end_eta") val eta: Int,
    @Json(name = "end_to_end_eta_formatted") val etaText: String,
    @Json(name = "end_to_end_eta_formatted_new") val etaExactText: String?
) : Parcelable {
    constructor(
        parcel: Parcel
    ) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(eta)
        parcel.writeString(etaText)
        parcel.writeString(etaExactText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EtaData> {
        override fun createFromParcel(parcel: Parcel): EtaData {
            return EtaData(parcel)
        }

        override fun newArray(size: Int): Array<EtaData?> {
            return arrayOfNulls(size)
        }
    }
}
