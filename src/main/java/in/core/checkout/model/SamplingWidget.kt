/*
 * Wraps SamplingWidgetData with an optional action and widget metadata. It serves both as a
 * HomeScreenWidget and as a DataWidget whose widgetData() exposes that payload as a
 * SamplingWidgetSource. Moshi fills it from the JSON keys named in the @Json tags, and
 * writeToParcel and CREATOR carry it through a Parcel. Unlike SamplingImage and SamplingItem, the
 * parcel starts with eventMeta, then data, action, disabled, type and styling. Each hand-encoded
 * nullable field is preceded by a 0 or 1 flag, and the reader must keep the same order.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import widgets.DataWidget
import hd.SamplingWidgetSource

import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class SamplingWidget (
        @Json(name = "event_meta")
        override val eventMeta: Map<String, String>? = null,
        @Json(name = "data")
        val samplingWidgetData: SamplingWidgetData,
        @Json(name = "action")
        val action: HomeScreenAction?,
        @Json(name = "disable")
        override val disabled: Boolean?,
        @Json(name = "type")
        override var viewTypeForBaseAdapter: String? = "SAMPLING_WIDGET",
        override val styling: CustomStyling?
): Parcelable, DataWidget, HomeScreenWidget {
    /**
     * Returns the parsed payload itself, typed as SamplingWidgetSource for DataWidget callers.
     */
    override fun widgetData(): SamplingWidgetSource {
        return samplingWidgetData
    }

    /**
     * Exposes the same nullable map as the property, so a widget without metadata yields null
     * here.
     */
    override fun eventMeta(): Map<String, String>? {
        return eventMeta
    }

    /**
     * Falls back to a CustomStyling of five nulls, so callers always receive an instance.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // eventMeta is written first, as a flag, a count, then key/value pairs. An empty map
        // writes 1 then 0 and reads back as an empty map rather than null.
        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            for (entry in eventMeta.entries) {
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        }
        samplingWidgetData.writeToParcel(parcel, flags)
        // writeParcelable records the action's class name ahead of its fields, so the reader needs
        // a class loader that can resolve that class.
        parcel.writeParcelable(action, flags)
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (disabled) 1 else 0)
        }
        parcel.writeString(viewTypeForBaseAdapter)
        if (styling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SamplingWidget> {
        override fun createFromParcel(parcel: Parcel): SamplingWidget {

            val metaPresent = parcel.readInt()
            val eventMeta: Map<String, String>? = if (metaPresent == 0) null else {
                val size = parcel.readInt()
                val map = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    val key = parcel.readString()
                    val value = parcel.readString()
                    map[key] = value
                }
                @Suppress("UNCHECKED_CAST")
                map as Map<String, String>
            }

            val samplingWidgetData = SamplingWidgetData.CREATOR.createFromParcel(parcel)
            // Uses this class's loader to create the HomeScreenAction subtype named in the parcel.
            // An action written as null reads back as null.
            val action = parcel.readParcelable<HomeScreenAction>(SamplingWidget::class.java.classLoader)
            val disablePresent = parcel.readInt()
            val disabled = if (disablePresent == 0) null else parcel.readInt() != 0
            // A null type is passed to the constructor unchanged, so the restored widget keeps
            // null instead of getting the SAMPLING_WIDGET default.
            val viewTypeForBaseAdapter = parcel.readString()

            val stylingPresent = parcel.readInt()
            val styling = if (stylingPresent == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)

            return SamplingWidget(
                eventMeta,
                samplingWidgetData,
                action,
                disabled,
                viewTypeForBaseAdapter,
                styling
            )
        }

        /**
         * Lets Parcelable arrays of this type be allocated, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<SamplingWidget?> {
            return arrayOfNulls(size)
        }
    }
}
