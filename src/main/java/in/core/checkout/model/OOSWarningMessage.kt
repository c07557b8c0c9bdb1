/*
 * Describes one out-of-stock warning and copies it to and from an Android Parcel. It has a
 * required title, image URL and type string, an optional subtitle, and a list of affected items.
 * The write and read sides match field by field, so a change of order on one side needs the same
 * change on the other.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class OOSWarningMessage(
    @Json(name = "title")
    val title: SpanText,
    @Json(name = "subtitle")
    val subtitle: SpanText?,
    @Json(name = "imageUrl")
    val imageUrl: String,
    @Json(name = "warningType")
    val warningType: String,
    @Json(name = "affected_items")
    val affectedItems: List<OOSAffectedItems>
) : Parcelable {
    fun imageUrl(): String = imageUrl

    fun subtitle(): SpanText? = subtitle

    fun title(): SpanText = title

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The title is non-null, so it is written directly without the presence int that subtitle
        // uses.
        title.writeToParcel(dest, flags)
        if (subtitle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subtitle.writeToParcel(dest, flags)
        }
        dest.writeString(imageUrl)
        dest.writeString(warningType)
        // Items are written as a size followed by each OOSAffectedItems in list order; the reader
        // loops that many times, so a size of 2 reads back two items.
        dest.writeInt(affectedItems.size)
        affectedItems.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OOSWarningMessage> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                val title = SpanText.CREATOR.createFromParcel(this)
                val subtitle = if (readInt() == 0) null else SpanText.CREATOR.createFromParcel(this)
                val imageUrl = readString()!!
                val warningType = readString()!!
                val count = readInt()
                val affectedItems = mutableListOf<OOSAffectedItems>()
                for (i in 0 until count) {
                    affectedItems.add(OOSAffectedItems.CREATOR.createFromParcel(this))
                }
                OOSWarningMessage(title, subtitle, imageUrl, warningType, affectedItems)
            }

            override fun newArray(size: Int) = arrayOfNulls<OOSWarningMessage>(size)
        }
    }
}
