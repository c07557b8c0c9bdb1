/*
 * Holds the four texts of a negative action, mapped from JSON through the @Json names, and makes
 * them Parcelable by writing and reading the four strings in one fixed order.
 */
package `in`.calteria.freshbot.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class NegativeActionData(
    val title: String,
    val subtitle: String,
    @Json(name = "open_cta_text") val openCtaText: String,
    @Json(name = "close_cta_text") val closeCtaText: String
) : Parcelable {

    /**
     * The write order must match createFromParcel: title, subtitle, openCtaText, closeCtaText; if
     * the two differ, the texts come back swapped without any error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(openCtaText)
        dest.writeString(closeCtaText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NegativeActionData> = Creator()
    }

    class Creator : Parcelable.Creator<NegativeActionData> {
        override fun createFromParcel(parcel: Parcel): NegativeActionData {
            // Each read is asserted with !!, so a null string in the parcel throws.
            return NegativeActionData(
                    parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NegativeActionData?> {
            return arrayOfNulls(size)
        }
    }
}
