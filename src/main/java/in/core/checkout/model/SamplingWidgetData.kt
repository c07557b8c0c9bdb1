/*
 * Carries a sampling widget's icon URL, title, optional exclusive text and item list, exposes them
 * through SamplingWidgetSource getters, and moves them across a Parcel. writeToParcel and
 * SamplingWidgetDataCreator.createFromParcel must handle the fields in the same order: icon URL,
 * title, a presence flag with the exclusive text, then an item count followed by each item.
 */
package `in`.core.checkout.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import hd.SamplingWidgetSource

data class SamplingWidgetData(
    @Json(name = "icon_url")
    val iconUrl: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "exclusive") val exclusive: ExclusiveText?,
    @Json(name = "items") val samplingItems: List<RevampedSamplingItem>
) : Parcelable, SamplingWidgetSource {
    override fun exclusive(): ExclusiveText? {
        return exclusive
    }

    override fun iconUrl(): String? {
        return iconUrl
    }

    override fun items(): List<RevampedSamplingItem> {
        return samplingItems
    }

    override fun title(): String? {
        return title
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(iconUrl)
            writeString(title)
            // A 0/1 flag comes before the nullable exclusive text so the reader knows whether a
            // nested ExclusiveText follows.
            if (exclusive == null) {
                writeInt(0)
            } else {
                writeInt(1)
                exclusive.writeToParcel(this, flags)
            }

            // The count tells the creator how many items to read, and an empty list writes only 0.
            writeInt(samplingItems.size)
            samplingItems.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SamplingWidgetData> = SamplingWidgetDataCreator()
    }

    class SamplingWidgetDataCreator : Parcelable.Creator<SamplingWidgetData> {
        override fun createFromParcel(source: Parcel): SamplingWidgetData {
            val iconUrl = source.readString()
            val title = source.readString()
            val exclusive = if (source.readInt() == 0) null else ExclusiveText.CREATOR.createFromParcel(source)
            val size = source.readInt()
            val heroItems = mutableListOf<RevampedSamplingItem>()
            repeat(size) {
                // parcelableCreator looks up the CREATOR of RevampedSamplingItem, and each call
                // reads one item in the order the items were written.
                heroItems.add(parcelableCreator<RevampedSamplingItem>().createFromParcel(source))
            }

            return SamplingWidgetData(iconUrl,title, exclusive, heroItems)
        }

        override fun newArray(size: Int): Array<SamplingWidgetData?> {
            return arrayOfNulls(size)
        }
    }

}
