/*
 * Carries a promo timer's colors, optional image URL, ttl and expiry text, decodable through
 * kotlinx.serialization and passable between Android components as a Parcelable, where
 * writeToParcel and Creator must keep one field order.
 */
package `in`.calteria.slp.network.widgets

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class PromoTimerData(
    val contentColor: String,
    val backgroundColor: String,
    val imgUrl: String?,
    var ttl: Long,
    val expiryText: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes fields in constructor order; imgUrl may go in as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentColor)
        dest.writeString(backgroundColor)
        dest.writeString(imgUrl)
        dest.writeLong(ttl)
        dest.writeString(expiryText)
    }

    class Creator : Parcelable.Creator<PromoTimerData> {
        /**
         * Reads in writeToParcel's order; each !! throws if that string came back null.
         */
        override fun createFromParcel(parcel: Parcel): PromoTimerData {
            return PromoTimerData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PromoTimerData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds this static field by the name CREATOR to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PromoTimerData> = Creator()
    }
}
