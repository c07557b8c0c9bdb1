/*
 * Holds an out-of-stock warning payload that Moshi decodes from the JSON keys in the @Json
 * annotations, and copies it into an Android Parcel and back. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: title, subtitle, image URL,
 * CTA text, then a count followed by each OOSWarningMessage, which writes and reads its own
 * fields.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText
import com.squareup.moshi.Json

data class OOSWarningData(
    @Json(name = "title")
    val title: SpanText?,
    @Json(name = "subtitle")
    val subtitle: SpanText?,
    @Json(name = "imageUrl")
    val imageUrl: String?,
    @Json(name = "cta_text")
    val ctaText: String,
    @Json(name = "warnings")
    val warnings: List<OOSWarningMessage>
) : Parcelable {
    fun title(): SpanText? = title

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable parcelable is written as a presence int, 0 or 1, and the object follows
        // only when the int is 1; the reader checks the same int before reading.
        if (title == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            title.writeToParcel(dest, flags)
        }
        if (subtitle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            subtitle.writeToParcel(dest, flags)
        }
        dest.writeString(imageUrl)
        dest.writeString(ctaText)
        dest.writeInt(warnings.size)
        warnings.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OOSWarningData> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                val title = if (readInt() == 0) null else SpanText.CREATOR.createFromParcel(this)
                val subtitle = if (readInt() == 0) null else SpanText.CREATOR.createFromParcel(this)
                val imageUrl = readString()
                // ctaText is non-null in the constructor, so a null string read here throws a
                // NullPointerException instead of building the object.
                val ctaText = readString()!!
                // The count written by writeToParcel says how many nested messages follow, so a
                // count of 0 gives an empty list.
                val count = readInt()
                val warnings = mutableListOf<OOSWarningMessage>()
                for (i in 0 until count) {
                    warnings.add(OOSWarningMessage.CREATOR.createFromParcel(this))
                }
                OOSWarningData(title, subtitle, imageUrl, ctaText, warnings)
            }

            override fun newArray(size: Int) = arrayOfNulls<OOSWarningData>(size)
        }
    }
}
