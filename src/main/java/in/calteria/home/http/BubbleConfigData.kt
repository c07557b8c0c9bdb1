/*
 * Holds three optional color strings for a bubble and converts them to and from an Android Parcel
 * in the fixed order background, text, border.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

data class BubbleConfigData(
    val backgroundColor: String?,
    val textColor: String?,
    val borderColor: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * writeString accepts null itself, so these fields need no presence flags.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(backgroundColor)
        out.writeString(textColor)
        out.writeString(borderColor)
    }

    class Creator : Parcelable.Creator<BubbleConfigData> {
        override fun createFromParcel(parcel: Parcel): BubbleConfigData {
            // Kotlin evaluates the named arguments in source order, so the reads follow the write
            // order.
            return BubbleConfigData(
                backgroundColor = parcel.readString(),
                textColor = parcel.readString(),
                borderColor = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BubbleConfigData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<BubbleConfigData> = Creator()
    }


}
