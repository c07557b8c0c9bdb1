/*
 * Holds a payment blocker's title, subtitle and optional icon URL, read from JSON and passed as a
 * Parcelable; the Parcel constructor reads the three strings in the order writeToParcel writes
 * them.
 */
package `in`.calteria.paymentblocker.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class PaymentBlockerHeader(
    @Json(name = "title") val title: String,
    @Json(name = "subtitle") val subtitle: String,
    @Json(name = "icon_url") @SerializedName("icon_url") val iconUrl: String?
) : Parcelable {
    /**
     * title and subtitle must be non-null in the parcel or !! throws, while iconUrl may come back
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(iconUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentBlockerHeader> {
        override fun createFromParcel(parcel: Parcel): PaymentBlockerHeader {
            return PaymentBlockerHeader(parcel)
        }

        override fun newArray(size: Int): Array<PaymentBlockerHeader?> {
            return arrayOfNulls(size)
        }
    }
}
