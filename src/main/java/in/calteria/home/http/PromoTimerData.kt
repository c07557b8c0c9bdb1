/*
 * Carries a promo timer's colours, an optional image URL, a mutable ttl and expiry text, and
 * copies these to and from a Parcel field by field in one fixed order.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PromoTimerData(
    @Json(name = "contentColor") val contentColor: String,
    @Json(name = "backgroundColor") val backgroundColor: String,
    @Json(name = "imgUrl") val imgUrl: String?,
    @Json(name = "ttl") var ttl: Long,
    @Json(name = "expiryText") val expiryText: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PromoTimerData> {
            // Only imgUrl may be null; the other strings use !!, so a parcel holding null in those
            // slots throws.
            override fun createFromParcel(parcel: Parcel) = PromoTimerData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<PromoTimerData>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The write order must match the constructor argument order in createFromParcel, because each
     * value is read back by position alone.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(contentColor)
            writeString(backgroundColor)
            writeString(imgUrl)
            writeLong(ttl)
            writeString(expiryText)
        }
    }
}
