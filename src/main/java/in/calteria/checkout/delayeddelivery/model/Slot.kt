/*
 * Holds one delivery slot read from JSON keys such as "slot_number" and "start_time", and flattens
 * it field by field into a Parcel. isSelected is its only mutable field. CREATOR must read the
 * fields in exactly the order writeToParcel writes them, or later values are misread.
 */
package `in`.calteria.checkout.delayeddelivery.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class Slot(
        @Json(name = "is_selected")
        var isSelected: Boolean,

        @Json(name = "slot_number")
        val slotNumber: Long,

        @Json(name = "display_value")
        val displayValue: SpanText,

        @Json(name = "start_time")
        val slotStart: Long,

        @Json(name = "end_time")
        val slotEnd: Long,

        @Json(name = "savings")
        val savings: SlotSavings
) : Parcelable, Timing {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        writeInt(if (isSelected) 1 else 0)
        writeLong(slotNumber)
        displayValue.writeToParcel(dest, flags)
        writeLong(slotStart)
        writeLong(slotEnd)
        savings.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Slot> {
            override fun createFromParcel(source: Parcel) = with(source) {
                Slot(
                        isSelected = readInt() != 0,
                        slotNumber = readLong(),
                        displayValue = SpanText.CREATOR.createFromParcel(source),
                        slotStart = readLong(),
                        slotEnd = readLong(),
                        savings = SlotSavings.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<Slot?> = arrayOfNulls(size)
        }
    }
}
