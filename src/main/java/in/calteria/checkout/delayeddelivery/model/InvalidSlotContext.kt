/*
 * Describes the notice for an invalid slot, with Moshi JSON keys: a background colour, an icon URL
 * and a span-text title. It is parcelled as two strings followed by the title's own data, and
 * DiscountedDeliverySlotsResponse reads it through CREATOR after a presence marker.
 */
package `in`.calteria.checkout.delayeddelivery.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class InvalidSlotContext(
    @Json(name = "background_color") val backgroundColor: String,
    @Json(name = "icon_url") val iconUrl: String,
    @Json(name = "title") val title: SpanText
) : Parcelable {
    /**
     * Both !! reads throw if the parcel holds a null string at that position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        SpanText.CREATOR.createFromParcel(parcel)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundColor)
        parcel.writeString(iconUrl)
        title.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InvalidSlotContext> {
        override fun createFromParcel(parcel: Parcel): InvalidSlotContext {
            return InvalidSlotContext(parcel)
        }

        override fun newArray(size: Int): Array<InvalidSlotContext?> {
            return arrayOfNulls(size)
        }
    }
}
