/*
 * Lists the five label styles, which Moshi reads through their @Json names; a Parcel carries each
 * as its constant name, written in writeToParcel and turned back by valueOf.
 */
package `in`.calteria.offerlabels.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

enum class OfferLabelType : Parcelable {
    @Json(name = "TAPE") TAPE,
    @Json(name = "RIBBON") RIBBON,
    @Json(name = "STAMP") STAMP,
    @Json(name = "HEADLIGHT") HEADLIGHT,
    @Json(name = "OVERLAY") OVERLAY;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OfferLabelType> {
        override fun createFromParcel(parcel: Parcel): OfferLabelType {
            // A null or unknown name throws, so both sides of the parcel need the same constants.
            return OfferLabelType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<OfferLabelType?> {
            return arrayOfNulls(size)
        }
    }
}
