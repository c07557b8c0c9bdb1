/*
 * Holds an optional text with its text colour and background colour, parsed from JSON and passed
 * through a Parcel. All three fields are nullable, so missing keys and nulls come through a parcel
 * round trip unchanged.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ExclusiveText(
    @Json(name = "text") val text: String?,
    @Json(name = "text_color") val textColor: String?,
    @Json(name = "background_color") val backgroundColor: String?
) : Parcelable {
    /**
     * The reads follow the write order text, textColor, backgroundColor. Since all three are
     * strings, swapping any pair would silently mix up the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(textColor)
        parcel.writeString(backgroundColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExclusiveText> {
        override fun createFromParcel(parcel: Parcel): ExclusiveText {
            return ExclusiveText(parcel)
        }

        override fun newArray(size: Int): Array<ExclusiveText?> {
            return arrayOfNulls(size)
        }
    }
}
