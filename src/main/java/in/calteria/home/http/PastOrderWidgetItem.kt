/*
 * Holds one past-order tile that Moshi fills from JSON keys named in `@Json`. It serves
 * `PastOrderWidgetTileInfo` by returning its own fields, with a fixed null price, empty distance
 * and all-null styling. It also travels through Android parcels: `writeToParcel` writes five
 * strings, the action, a flagged `eventMeta` map, a flagged `disabled` Boolean and the view type.
 * `createFromParcel` reads them in that same order, and its `!!` on each string and on the action
 * throws `NullPointerException` if one comes back null.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.widgets.repeatordersrevamped.interfaces.PastOrderWidgetTileInfo

data class PastOrderWidgetItem(
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "button_text")
    val buttonText: String,
    @Json(name = "button_color")
    val buttonColor: String,
    @Json(name = "image_url")
    val url: String,
    @Json(name = "action")
    val action: HomeScreenAction,
    @Json(name = "eventMeta")
    override val eventMeta: Map<String, String>?,
    @Json(name = "disable")
    var disabled: Boolean?,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = TYPE
) : Parcelable, PastOrderWidgetTileInfo {

    companion object {
        /**
         * Default view type when JSON has no "type" key or the constructor is called without one.
         */
        const val TYPE = "PAST_ORDERS_WIDGET_ITEM"

        @JvmField
        val CREATOR = object: Parcelable.Creator<PastOrderWidgetItem> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): PastOrderWidgetItem {
                // Kotlin evaluates named arguments in the order written, so this list must keep
                // the write order of `writeToParcel`.
                return PastOrderWidgetItem(
                    title = source.readString()!!,
                    description = source.readString()!!,
                    buttonText = source.readString()!!,
                    buttonColor = source.readString()!!,
                    url = source.readString()!!,
                    action = source.readParcelable(PastOrderWidgetItem::class.java.classLoader)!!,
                    eventMeta = source.readInt().takeIf {
                        // A zero presence flag yields a null `eventMeta` and reads nothing more
                        // for it.
                        it != 0
                    }?.let {
                        // The entry count comes first, then each key followed by its value.
                        val size = source.readInt()
                        buildMap<String?, String?> {
                            repeat(size) {
                                put(source.readString(), source.readString())
                            }
                        } as Map<String, String>
                    },
                    disabled = if (source.readInt() == 0) null else source.readInt() != 0,
                    viewTypeForBaseAdapter = source.readString()
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<out PastOrderWidgetItem?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun imageUrl(): String = url

    override fun title(): String = title

    override fun description(): String = description

    override fun buttonText(): String = buttonText

    override fun action(): HomeScreenAction = action

    /**
     * This tile carries no price or distance, so callers get null and an empty string.
     */
    override fun price(): String? = null

    override fun distance() = ""

    override fun buttonColor(): String = buttonColor

    override fun eventMeta(): Map<String, String>? = eventMeta

    /**
     * Allocates a new all-null `CustomStyling` on every call, because this class has no styling
     * field.
     */
    override fun styling(): CustomStyling = CustomStyling(null, null, null, null, null)

    /**
     * Enabled unless `disabled` is exactly true: null gives true, false gives true and true gives
     * false.
     */
    override fun enabled(): Boolean {
        return disabled == null || !disabled!!
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(buttonText)
        parcel.writeString(buttonColor)
        parcel.writeString(url)
        parcel.writeParcelable(action, flags)
        eventMeta.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.entries.forEach { entry ->
                    parcel.writeString(entry.key)
                    parcel.writeString(entry.value)
                }
            }
        }

        disabled.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }

        // Written last, matching the final read in `createFromParcel`.
        parcel.writeString(viewTypeForBaseAdapter)
    }
}
