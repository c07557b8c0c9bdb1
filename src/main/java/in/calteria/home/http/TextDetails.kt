/*
 * Holds a text string with its text and background color strings, all non-null. They are parceled
 * in the order text, textColor, bgColor. The Creator reads them back in that order, and its !!
 * throws if any string read back is null.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

data class TextDetails(
    val text: String,
    val textColor: String,
    val bgColor: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(textColor)
        out.writeString(bgColor)
    }

    class Creator : Parcelable.Creator<TextDetails> {
        /**
         * Reads the strings positionally, so they must match the write order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): TextDetails {
            return TextDetails(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TextDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TextDetails> = Creator()
    }
}
