/*
 * Models one pricing row parsed from JSON by Moshi, holding HTML strings for the key, value and an
 * optional subtitle, plus optional nested rows of the same type. The row can be passed through an
 * Android Parcel. writeToParcel and CREATOR.createFromParcel must use the same field order, and
 * nested rows are written and read recursively with that same layout.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PricingItem(
    @Json(name= "keyHtml") val keyHtml: String,
    @Json(name= "valueHtml") val valueHtml: String ,
    @Json(name= "subtitleHtml") val subtitleHtml: String? ,
    @Json(name= "subtitles") val subtitles: List<PricingItem>? = null)
: Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout: keyHtml, valueHtml, subtitleHtml, then a flag int (0 means null subtitles). If the
     * flag is 1, a count follows, then each child in list order. One child with no subtitles
     * gives: strings, 1, 1, child strings, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(keyHtml)
        dest.writeString(valueHtml)
        dest.writeString(subtitleHtml)
        // The flag keeps null apart from an empty list; an empty list writes 1 then 0.
        if (subtitles == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subtitles.size)
            for (i in subtitles) {
                i.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PricingItem> {
        override fun createFromParcel(parcel: Parcel): PricingItem {
            val keyHtml = parcel.readString()
            val valueHtml = parcel.readString()
            val subtitleHtml = parcel.readString()
            return PricingItem(
                keyHtml = keyHtml!!,
                valueHtml = valueHtml!!,
                subtitleHtml = subtitleHtml,
                subtitles = if (parcel.readInt() == 0) {null} else {
                    val subtitlesSize = parcel.readInt()
                    val items = ArrayList<PricingItem>(subtitlesSize)
                    for (i in 0 until subtitlesSize) {
                        // Each recursive call consumes exactly one child's data, leaving the
                        // parcel positioned at the next sibling.
                        items.add(PricingItem.CREATOR.createFromParcel(parcel))
                    }
                    items
                }
            )
        }

        override fun newArray(size: Int): Array<PricingItem?> {
            return arrayOfNulls(size)
        }
    }
}
