/*
 * Packs spy-scroll display data into a Parcel: a background colour, an optional icon URL, idle and
 * show times, a scroll percentage and a SpanText title. writeToParcel and CREATOR keep the same
 * field order, with the title written last in SpanText's own parcel format.
 */
package `in`.calteria.homepage.network.api

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.SpanText

data class SpyScrollData(
        val bgColor: String,
        val iconUrl: String?,
        val idleTime: Long,
        val scrollPercentage: Int,
        val showTime: Long,
        val title: SpanText
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bgColor)
        // writeString records a null iconUrl, so readString returns null for it on the other side.
        out.writeString(iconUrl)
        out.writeLong(idleTime)
        out.writeInt(scrollPercentage)
        out.writeLong(showTime)
        title.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpyScrollData> = object : Parcelable.Creator<SpyScrollData> {
            override fun createFromParcel(source: Parcel): SpyScrollData = SpyScrollData(
                    bgColor = source.readString()!!,
                    iconUrl = source.readString(),
                    idleTime = source.readLong(),
                    scrollPercentage = source.readInt(),
                    showTime = source.readLong(),
                    title = SpanText.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<SpyScrollData?> = arrayOfNulls(size)
        }
    }
}
