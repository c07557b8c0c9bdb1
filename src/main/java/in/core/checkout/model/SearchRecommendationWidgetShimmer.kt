/*
 * Describes a placeholder home-screen widget whose view type defaults to
 * SEARCH_RECOMMENDATION_WIDGET_SHIMMER and parcels its event metadata, disabled flag and styling.
 * writeToParcel writes the type, event metadata, disabled flag and styling in that order, with
 * each nullable field other than the type behind a 0/1 presence flag.
 * SearchRecommendationWidgetShimmerCreator reads them back in the same order, so a change to one
 * side needs the same change on the other.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class SearchRecommendationWidgetShimmer(
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = "SEARCH_RECOMMENDATION_WIDGET_SHIMMER",
    @Json(name = "event_meta") override val eventMeta: Map<String, String>?,
    override val disabled: Boolean?,
    override val styling: CustomStyling?,
) : HomeScreenWidget, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Falls back to a CustomStyling built from five nulls when no styling is set, so callers get a
     * non-null object.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(viewTypeForBaseAdapter)
            if (eventMeta == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The entry count comes before the key and value strings, so a two-entry map
                // writes 1, 2, key, value, key, value.
                writeInt(eventMeta.keys.size)
                eventMeta.entries.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
            if (disabled == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The nullable Boolean takes two ints: presence, then 1 for true or 0 for false,
                // which keeps null distinct from false.
                writeInt(if (disabled) 1 else 0)
            }
            if (styling == null) {
                writeInt(0)
            } else {
                writeInt(1)
                styling.writeToParcel(this, flags)
            }
        }
    }

    companion object SearchRecommendationWidgetShimmerCompanion {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchRecommendationWidgetShimmer> = SearchRecommendationWidgetShimmerCreator()
    }

    class SearchRecommendationWidgetShimmerCreator : Parcelable.Creator<SearchRecommendationWidgetShimmer> {
        override fun createFromParcel(source: Parcel): SearchRecommendationWidgetShimmer {
            val type = source.readString()
            val eventMeta = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                // A LinkedHashMap sized to the stored count keeps the entries in the order they
                // were written.
                val map = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    // The key read is evaluated before the value read, which matches the
                    // key-then-value write order.
                    map[source.readString()] = source.readString()
                }
                map as Map<String, String>
            }
            val disable = if (source.readInt() == 0) null else source.readInt() != 0
            val styling = if (source.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(source)

            return SearchRecommendationWidgetShimmer(type, eventMeta, disable, styling)
        }

        override fun newArray(size: Int): Array<SearchRecommendationWidgetShimmer?> {
            return arrayOfNulls(size)
        }
    }
}
