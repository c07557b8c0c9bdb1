/*
 * Pairs an integer savings value with a type string, read from JSON keys "value" and "type" and
 * parcelled in that same order.
 */
package `in`.calteria.checkout.delayeddelivery.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class SlotSavings(
        @Json(name = "value") val value: Int,
        @Json(name = "type") val type: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(value)
        writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SlotSavings> {
            override fun createFromParcel(source: Parcel) = with(source) {
                // The type is asserted non-null on read, so a parcel carrying a null string in
                // that position throws.
                SlotSavings(
                        value = readInt(),
                        type = readString()!!
                )
            }

            override fun newArray(size: Int): Array<SlotSavings?> = arrayOfNulls(size)
        }
    }
}
