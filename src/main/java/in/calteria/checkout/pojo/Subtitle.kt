/*
 * Subtitle text with an optional color, read from JSON with the color under "text_color". It
 * crosses a Parcel as two strings, text first and then color.
 */
package `in`.calteria.checkout.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class Subtitle(
    val text: String,
    @SerializedName("text_color")
    @Json(name = "text_color")
    val textColor: String?

) : Parcelable {
    /**
     * Reads text then textColor, the order writeToParcel uses. The `!!` throws if the parcel holds
     * a null where text should be.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(textColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Subtitle> {
        override fun createFromParcel(parcel: Parcel): Subtitle {
            return Subtitle(parcel)
        }

        override fun newArray(size: Int): Array<Subtitle?> {
            return arrayOfNulls(size)
        }
    }
}
