/*
 * Models a tear-off home-screen widget that defaults to not disabled with view type TEAR_OFF, and
 * parcels its fields. Unlike SearchRecommendationWidgetShimmer, writeToParcel puts the disabled
 * flag first, followed by the type, the event metadata and the styling. TearOffWidgetCreator reads
 * in exactly that order. Each nullable field other than the type sits behind a 0/1 presence flag.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class TearOffWidget(
    @Json(name = "disable") override val disabled: Boolean? = false,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = "TEAR_OFF",
    override val eventMeta: Map<String, String>? = null,
    override val styling: CustomStyling? = null
) : HomeScreenWidget {
    /**
     * Substitutes a CustomStyling of five nulls when styling is absent, which gives callers a
     * non-null value.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The presence flag is written first, then the value, so false writes 1, 0 and null
            // writes only 0.
            if (disabled != null) {
                writeInt(1)
                writeInt(if (disabled) 1 else 0)
            } else {
                writeInt(0)
            }
            writeString(viewTypeForBaseAdapter)

            if (eventMeta == null) {
                writeInt(0)
            } else {
                this.writeInt(1)
                // The entry count is followed by each key and value string, so an empty map writes
                // 1, 0 with no pairs.
                this.writeInt(eventMeta.keys.size)
                eventMeta.entries.forEach {
                    this.writeString(it.key)
                    this.writeString(it.value)
                }
            }
            if (styling == null) {
                writeInt(0)
            } else {
                writeInt(1)
                styling.writeToParcel(this, flags)
            }
        }
    }

    companion object TearOffWidgetCompanion {
        @JvmField
        val CREATOR: Parcelable.Creator<TearOffWidget> = TearOffWidgetCreator()
    }

    class TearOffWidgetCreator : Parcelable.Creator<TearOffWidget> {
        override fun createFromParcel(source: Parcel): TearOffWidget {
            val isDisabledPresent = source.readInt()
            // The value int is read only when the presence int is non-zero, and any non-zero value
            // becomes true.
            val isDisabled = if (isDisabledPresent == 0) null else source.readInt() != 0
            val itemType = source.readString()
            val isEventMetaPresent = source.readInt()
            val eventMetaMap = if (isEventMetaPresent == 0) null else {
                val size = source.readInt()
                val eventMetaMap = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    // Each pass reads the key before the value, mirroring the write loop.
                    eventMetaMap[source.readString()] = source.readString()
                }
                eventMetaMap as Map<String, String>
            }
            val isStylingPresent = source.readInt()
            val stylingObj = if (isStylingPresent == 0) null else CustomStyling.CREATOR.createFromParcel(source)

            return TearOffWidget(isDisabled, itemType, eventMetaMap, stylingObj)
        }

        override fun newArray(size: Int): Array<TearOffWidget?> {
            return arrayOfNulls(size)
        }
    }
}
