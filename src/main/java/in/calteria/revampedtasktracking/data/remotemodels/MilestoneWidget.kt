/*
 * Represents a home-screen widget of type MILESTONE. Moshi deserializes it, mapping the JSON keys
 * id, type and event_meta onto renamed properties, and it is carried between components as a
 * Parcelable. Each nullable field is parcelled as an int presence flag, 0 for absent and 1 for
 * present, followed by its value when present. CREATOR must read the fields in the same order
 * writeToParcel writes them. The accessor methods supply defaults when styling or version is
 * missing.
 */
package `in`.calteria.revampedtasktracking.data.remotemodels

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidgetsTypeAdapter
import `in`.calteria.home.http.SpacingStruct
import `in`.calteria.revampedtasktracking.interfaces.MilestoneWidgetInfo

data class MilestoneWidget(
    @Json(name = "id")
    val widgetId: String,
    @Json(name = "type")
    override val viewTypeForBaseAdapter: String?,
    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>?,
    override val disabled: Boolean?,
    override val styling: CustomStyling?,
    override val version: Int?,
    val data: MilestoneWidgetData
) : MilestoneWidgetInfo, VersionedWidgetInterface, Parcelable {

    /**
     * With no styling from the server, this falls back to a CustomStyling whose SpacingStruct
     * holds 16 in its third slot and null elsewhere. The stored property stays null, so
     * writeToParcel still writes an absent flag.
     */
    override fun styling() = styling ?: CustomStyling(SpacingStruct(null, null, 16, null), null, null, null, null)

    override fun describeContents() = 0

    override fun milestoneData() = data.milestoneData

    override fun orderStatus() = data.orderStatus

    /**
     * A missing version reads as 0.
     */
    override fun version() = version ?: 0

    /**
     * Serializes this widget through the home-screen adapter again on every call.
     */
    override fun widget() = HomeScreenWidgetsTypeAdapter().toJson(this)

    override fun widgetId() = widgetId

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(widgetId)
        dest.writeString(viewTypeForBaseAdapter)
        if (eventMeta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The entry count comes before the key-value pairs so that CREATOR knows how many
            // pairs to read.
            dest.writeInt(eventMeta.size)
            eventMeta.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }
        }
        if (disabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A boolean is stored as 1 or 0 after its presence flag, so false writes 1 then 0.
            dest.writeInt(if (disabled) 1 else 0)
        }
        if (styling == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styling.writeToParcel(dest, flags)
        }
        if (version == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(version)
        }
        // The nested data object is written last and has no presence flag, because it is non-null.
        data.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<MilestoneWidget> {
                override fun createFromParcel(source: Parcel): MilestoneWidget {
                    return MilestoneWidget(
                        source.readString()!!,
                        source.readString(),
                        // presence flag first, then the entry count
                        source.readInt().let { hasEventMeta ->
                            if (hasEventMeta == 0) {
                                null
                            } else {
                                val mapSize = source.readInt()
                                // LinkedHashMap keeps entries in the order they were written. Keys
                                // and values are typed nullable because readString may return
                                // null, and the map is then cast to the non-null Map type.
                                val eventMeta = LinkedHashMap<String?, String?>(mapSize)
                                repeat(mapSize) {
                                    eventMeta[source.readString()] = source.readString()
                                }
                                @Suppress("UNCHECKED_CAST")
                                (eventMeta as Map<String, String>)
                            }
                        },
                        source.readInt().let {
                            // Any nonzero stored int reads back as true.
                            if (it == 0) null else source.readInt() != 0
                        },
                        source.readInt().let {
                            if (it == 0) null
                            else CustomStyling.CREATOR.createFromParcel(source)
                        },
                        source.readInt().let {
                            if (it == 0) null else source.readInt()
                        },
                        parcelableCreator<MilestoneWidgetData>().createFromParcel(source)
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<MilestoneWidget>(size)

            }

        const val TYPE = "MILESTONE"
    }

}
