/*
 * Pairs a SpanText with an optional icon URL, read from the JSON keys text and icon_url. It
 * travels through an Android Parcel by writing spanText and then iconUrl, and reading them back in
 * that order.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class Label(
    @Json(name = "text") val spanText: SpanText,
    @Json(name = "icon_url") val iconUrl: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Label> = Creator()
    }

    class Creator : Parcelable.Creator<Label> {
        override fun createFromParcel(parcel: Parcel): Label {
            return Label(SpanText.CREATOR.createFromParcel(parcel), parcel.readString())
        }

        override fun newArray(size: Int): Array<Label?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order must mirror createFromParcel: SpanText first, then the string, or the fields
        // are read back misaligned.
        spanText.writeToParcel(dest, flags)
        dest.writeString(iconUrl)
    }
}
