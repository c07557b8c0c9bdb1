/*
 * Holds a URL and a request payload string parsed from JSON, and passes them through a Parcel as
 * two strings in a fixed order.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class EtaInfo(
    @Json(name = "url") val url: String,
    @Json(name = "request_payload") val requestPayload: String
) : Parcelable {
    /**
     * Both reads use !!, so a parcel that held a null for either string throws a
     * NullPointerException when the object is rebuilt.
     */
    constructor(
        parcel: Parcel
    ) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(requestPayload)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EtaInfo> {
        override fun createFromParcel(parcel: Parcel): EtaInfo {
            return EtaInfo(parcel)
        }

        override fun newArray(size: Int): Array<EtaInfo?> {
            return arrayOfNulls(size)
        }
    }
}
