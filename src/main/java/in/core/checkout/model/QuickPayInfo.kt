/*
 * Pairs a URL with a request payload string, both required, and parcels them as two strings in
 * that order.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class QuickPayInfo(
    @Json(name= "url") val url: String,
    @Json(name= "request_payload") val requestPayload: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(requestPayload)
    }

    companion object CREATOR : Parcelable.Creator<QuickPayInfo> {
        override fun createFromParcel(parcel: Parcel): QuickPayInfo {
            // Positional arguments read url first, then requestPayload; `!!` throws if either
            // string read back is null.
            return QuickPayInfo(parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<QuickPayInfo?> {
            return arrayOfNulls(size)
        }
    }
}
