/*
 * Combines an AutoScrollCarouselWidgetRevamped payload, an optional action and widget metadata
 * into a HomeScreenWidget that Moshi fills from JSON and Android can pass through a Parcel.
 * writeToParcel writes its fields in a fixed order. A 0 or 1 int flag comes before each nullable
 * field it encodes by hand. CREATOR.createFromParcel reads them back in exactly that order, so the
 * two methods must change together.
 */
package `in`.core.checkout.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.AutoScrollCarouselWidgetRevamped
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class SamplingImage(
        @Json(name = "data")
        val data: AutoScrollCarouselWidgetRevamped,
        @Json(name = "action")
        val action: HomeScreenAction?,
        @Json(name = "event_meta")
        override val eventMeta: Map<String, String>? = null,
        @Json(name = "type")
        override var viewTypeForBaseAdapter: String? = "BANNER_TYPE_SCROLLABLE_REVAMP_V2",
        @Json(name = "disable")
        override val disabled: Boolean? = false,
        override val styling: CustomStyling?
): HomeScreenWidget, Parcelable {
    /**
     * Never returns null: when styling is missing it builds a CustomStyling with all five
     * arguments null.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        parcel.writeParcelable(action, flags)
        // eventMeta is written as a presence flag, then the entry count, then alternating keys and
        // values. For example, {"a":"b"} becomes 1, 1, "a", "b", and null becomes a single 0.
        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta!!.size)
            for (entry in eventMeta!!.entries) {
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }
        parcel.writeString(viewTypeForBaseAdapter)
        // A null disabled writes only 0, true writes 1 then 1, and false writes 1 then 0, so the
        // reader can tell null apart from false.
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (disabled!!) 1 else 0)
        }
        if (styling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SamplingImage> {
        override fun createFromParcel(parcel: Parcel): SamplingImage {
            // Reads data, action, eventMeta, type, disabled and styling in the order they were
            // written. Reading any field out of place shifts every value after it.
            val data = parcelableCreator<AutoScrollCarouselWidgetRevamped>().createFromParcel(parcel)
            val action = parcel.readParcelable<HomeScreenAction>(SamplingImage::class.java.classLoader)
            val eventMetaPresent = parcel.readInt()
            val eventMeta: Map<String, String>? = if (eventMetaPresent == 0) null else {
                val size = parcel.readInt()
                // readString returns a nullable type, so the map is filled with nullable entries
                // and then cast to the declared type. LinkedHashMap keeps the written order and is
                // sized to the stored count.
                val map = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    map[key] = value
                }
                @Suppress("UNCHECKED_CAST")
                map as Map<String, String>
            }
            val viewTypeForBaseAdapter = parcel.readString()
            val disablePresent = parcel.readInt()
            val disabled = if (disablePresent == 0) null else parcel.readInt() != 0
            val stylingPresent = parcel.readInt()
            val styling = if (stylingPresent == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)

            return SamplingImage(
                data,
                action,
                eventMeta,
                viewTypeForBaseAdapter,
                disabled,
                styling
            )
        }

        override fun newArray(size: Int): Array<SamplingImage?> {
            return arrayOfNulls(size)
        }
    }

}
