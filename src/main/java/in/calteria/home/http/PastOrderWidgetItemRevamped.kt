/*
 * Holds one past-order tile that Moshi builds from JSON, serves its fields through the
 * PastOrderWidgetTileInfo getters, and carries it between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must walk the fields in the same order. Each nullable
 * map or boolean is written with an int presence flag ahead of its value.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.widgets.repeatordersrevamped.interfaces.PastOrderWidgetTileInfo

data class PastOrderWidgetItemRevamped(

    @Json(name = "title")
    val title: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "button_text")
    val buttonText: String,

    @Json(name = "button_color")
    val buttonColor: String,

    @Json(name = "distance")
    val distance: String,

    @Json(name = "price")
    val price: String?,

    @Json(name = "image_url")
    val url: String,

    @Json(name = "action")
    val action: HomeScreenAction,

    @Json(name = "eventMeta")
    override val eventMeta: Map<String, String>?,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String?,

    @Json(name = "disable")
    var disable: Boolean?

) : Parcelable, PastOrderWidgetTileInfo {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(buttonText)
        parcel.writeString(buttonColor)
        parcel.writeString(distance)
        // price is the only nullable string here: writeString takes null, and the reader keeps
        // readString's result without !!.
        parcel.writeString(price)
        parcel.writeString(url)
        parcel.writeParcelable(action, flags)


        // The layout is a flag, the entry count, then key and value pairs, so {"a":"b"} writes 1,
        // 1, "a", "b" and null writes only 0.
        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            eventMeta.forEach { (key, value) ->
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        parcel.writeString(viewTypeForBaseAdapter)
        // A presence flag followed by the value, so that null survives the round trip
        if (disable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The writes are 1,1 for true, 1,0 for false and just 0 for null.
            parcel.writeInt(if (disable == true) 1 else 0)
        }

    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun styling(): CustomStyling {
        // All five CustomStyling arguments are null, so this tile adds no styling of its own.
        return CustomStyling(null, null, null, null, null)
    }

    override fun title(): String {
        return title
    }

    override fun description(): String {
        return description
    }

    override fun buttonText(): String {
        return buttonText
    }

    override fun buttonColor(): String {
        return buttonColor
    }

    override fun price(): String? {
        return price
    }

    override fun eventMeta(): Map<String, String>? {
        return eventMeta
    }

    override fun imageUrl(): String {
        return url
    }

    override fun action(): HomeScreenAction {
        return action
    }

    /**
     * The tile is enabled unless "disable" is explicitly true.
     */
    override fun enabled(): Boolean = disable?.not() ?: true

    override fun distance(): String {
        return distance
    }

    override fun equals() {
        super.equals()
    }

    class Creator : Parcelable.Creator<PastOrderWidgetItemRevamped> {
        override fun createFromParcel(parcel: Parcel): PastOrderWidgetItemRevamped {
            // Arguments are read in the order writeToParcel wrote them, and each !! throws if a
            // non-null field comes back null.
            return PastOrderWidgetItemRevamped(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readParcelable<HomeScreenAction>(PastOrderWidgetItemRevamped::class.java.classLoader)!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The map is built with the flag and size read earlier. Keys come from a map
                    // on write, so put never overwrites an entry.
                    buildMap(size) {
                        repeat(size) {
                            put(parcel.readString()!!, parcel.readString()!!)
                        }
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        /**
         * Slots start null for Parcel to fill.
         */
        override fun newArray(size: Int): Array<PastOrderWidgetItemRevamped?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val DEFAULT_BUTTON_TEXT_COLOR = "#02A367"

        @JvmField
        val CREATOR: Parcelable.Creator<PastOrderWidgetItemRevamped> = Creator()
    }
}
