/*
 * Lists the six spots where a label can sit; Moshi maps each by its @Json name, and a Parcel
 * carries it as that constant's name string.
 */
package `in`.calteria.offerlabels.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

enum class OfferLabelPosition : Parcelable {
    @Json(name = "TOP_LEFT") TOP_LEFT,
    @Json(name = "TOP_RIGHT") TOP_RIGHT,
    @Json(name = "TOP") TOP,
    @Json(name = "BOTTOM") BOTTOM,
    @Json(name = "BOTTOM_LEFT") BOTTOM_LEFT,
    @Json(name = "BOTTOM_RIGHT") BOTTOM_RIGHT;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferLabelPosition> {
        override fun createFromParcel(parcel: Parcel): OfferLabelPosition {
            // Throws if the string is null or names no constant; "TOP_LEFT" comes back as
            // TOP_LEFT.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OfferLabelPosition?> {
            return arrayOfNulls(size)
        }
    }
}
