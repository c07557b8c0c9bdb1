/*
 * Holds a background colour string and a span-text title for a highlighted tag, with Moshi JSON
 * keys, and parcels them as the colour string followed by the title's own parcel data.
 */
package `in`.calteria.checkout.delayeddelivery.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class HighlightedTagInfo(
    @Json(name = "background_color") val bgColor: String,
    @Json(name = "title") val title: SpanText
) : Parcelable {
    /**
     * The !! throws if a null string was parcelled, and the title must be read after the colour
     * because it is written second.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, SpanText.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bgColor)
        title.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HighlightedTagInfo> {
        override fun createFromParcel(parcel: Parcel): HighlightedTagInfo {
            return HighlightedTagInfo(parcel)
        }

        override fun newArray(size: Int): Array<HighlightedTagInfo?> {
            return arrayOfNulls(size)
        }
    }
}
