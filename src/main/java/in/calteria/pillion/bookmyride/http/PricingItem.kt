/*
 * Carries one key/value pair of HTML strings as a Parcelable. It writes the key and then the
 * value, and reads them back in that same order.
 */
package `in`.calteria.pillion.bookmyride.http

import android.os.Parcel
import android.os.Parcelable

data class PricingItem(val keyHtml: String, val valueHtml: String): Parcelable {
    /**
     * Both strings are written non-null, so the !! checks hold for parcels that writeToParcel
     * produced.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(keyHtml)
        dest.writeString(valueHtml)
    }

    class Creator : Parcelable.Creator<PricingItem> {
        override fun createFromParcel(parcel: Parcel): PricingItem {
            return PricingItem(parcel)
        }

        override fun newArray(size: Int): Array<PricingItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PricingItem> = Creator()
    }
}
