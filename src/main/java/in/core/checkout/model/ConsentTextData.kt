/*
 * Carries a consent warning's text and colours, read from JSON and passed through Parcels, and
 * exposes them through the ConsentText getters.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import hd.ConsentText

data class ConsentTextData(
    @Json(name = "warning_text")
    val warningText: String,
    @Json(name = "text_color")
    val textColor: String,
    @Json(name = "background_color")
    val backgroundColor: String?
) : Parcelable, ConsentText {

    class ConsentTextDataCreator : Parcelable.Creator<ConsentTextData> {

        /**
         * warningText and textColor are non-null, so a null string at either position makes the !!
         * throw NullPointerException; backgroundColor may stay null.
         */
        override fun createFromParcel(parcel: Parcel): ConsentTextData =
            ConsentTextData(
                warningText = parcel.readString()!!,
                textColor = parcel.readString()!!,
                backgroundColor = parcel.readString()
            )

        override fun newArray(i: Int): Array<ConsentTextData?> =
            arrayOfNulls(i)
    }

    override fun describeContents(): Int = 0

    /**
     * This order must match the read order in createFromParcel: warning first, then text colour,
     * then background colour.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(warningText)
        out.writeString(textColor)
        out.writeString(backgroundColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConsentTextData> = ConsentTextDataCreator()
    }

    override fun getWarning(): String = warningText

    override fun textColor(): String = textColor

    override fun backgroundColor(): String? = backgroundColor
}
