/*
 * Holds an order location details widget and carries it across Android parcels. The creator reads
 * fields in the order writeToParcel writes them: id, nested location data, disabled, type,
 * version, event meta, animate, then styling. Each nullable field except the type is preceded by a
 * 0/1 presence flag. The nested data is written and read by OrderLocationWidgetData itself, so a
 * layout change there shifts every field after it. JSON text comes from
 * HomeScreenWidgetsTypeAdapter, and resetAnimationState changes animate after construction.
 */
package `in`.calteria.revampedorderdetails.widgets

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

import `in`.core.welvozo.intefaces.VersionedWidgetInterface
import `in`.calteria.home.http.ComponentType
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.HomeScreenWidgetsTypeAdapter

data class OrderLocationDetailsWidget(
        @SerializedName(value = "id")
        @Json(name = "id")
        val widgetId: String,
        val data: OrderLocationWidgetData,
        override val disabled: Boolean?,
        @SerializedName("type")
        @Json(name = "type")
        override var viewTypeForBaseAdapter: String?,
        override val version: Int,
        @SerializedName(value = "event_meta")
        @Json(name = "event_meta")
        override val eventMeta: Map<String, String>?,
        var animate: Boolean?,
        override val styling: CustomStyling? = null
) : HomeScreenWidget, Parcelable, VersionedWidgetInterface {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderLocationDetailsWidget> = object : Parcelable.Creator<OrderLocationDetailsWidget> {
            override fun createFromParcel(parcel: Parcel): OrderLocationDetailsWidget {
                // The id is non-null, so a null string read here throws a NullPointerException;
                // writeToParcel writes the id first, with no flag.
                val widgetId = parcel.readString()!!
                // The nested data consumes its own block of the parcel, so it must be read right
                // after the id, mirroring writeToParcel.
                val data = OrderLocationWidgetData.CREATOR.createFromParcel(parcel)
                val disabled: Boolean?
                disabled = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                // No presence flag here, because writeString and readString carry null themselves.
                val viewType = parcel.readString()
                val version = parcel.readInt()
                val eventMeta: Map<String, String>?
                eventMeta = if (parcel.readInt() == 0) {
                    null
                } else {
                    // The map is stored as a count followed by alternating key and value strings.
                    // A size of 2 reads four strings, and LinkedHashMap keeps them in the written
                    // order.
                    val size = parcel.readInt()
                    LinkedHashMap<String, String>(size)
                            .apply {
                                repeat(size) {
                                    put(parcel.readString()!!, parcel.readString()!!)
                                }
                            }
                }
                val animate: Boolean?
                animate = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                }
                val styling: CustomStyling?
                if (parcel.readInt() == 0) {
                    styling = null
                } else {
                    styling = CustomStyling.CREATOR.createFromParcel(parcel)
                }
                return OrderLocationDetailsWidget(
                        widgetId, data, disabled, viewType, version, eventMeta, animate, styling
                )
            }

            override fun newArray(size: Int): Array<OrderLocationDetailsWidget?> {
                return arrayOfNulls(size)
            }
        }

        const val TYPE = "ORDER_LOCATION_DETAILS"
    }

    override fun equals() {
        super<HomeScreenWidget>.equals()
    }

    override fun enabled(): Boolean {
        return super<HomeScreenWidget>.enabled()
    }

    override fun type(): ComponentType {
        return super<HomeScreenWidget>.type()
    }

    override fun widget(): String {
        return HomeScreenWidgetsTypeAdapter().toJson(this)
    }

    override fun version(): Int {
        return version
    }

    override fun styling(): CustomStyling {
        // Without styling, this returns a CustomStyling built from five nulls, so callers always
        // get a non-null value.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun widgetId(): String {
        return widgetId
    }

    override fun hashKey() = super<HomeScreenWidget>.hashKey()


    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a 0/1 flag telling whether it is present.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(widgetId)
        data.writeToParcel(out, flags)
        if (disabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The null check above lets disabled be used as a plain Boolean here.
            out.writeInt(if (disabled) 1 else 0)
        }
        out.writeString(viewTypeForBaseAdapter)
        out.writeInt(version)
        if (eventMeta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes before the entries so the reader can presize the map and know how
            // many pairs to read.
            out.writeInt(eventMeta.size)
            eventMeta.entries.forEach {
                out.writeString(it.key)
                out.writeString(it.value)
            }
        }
        if (animate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Compared with true because animate is a var, so the earlier null check does not
            // smart-cast it.
            out.writeInt(if (animate == true) 1 else 0)
        }
        if (styling == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Writes the styling only after its flag of 1, matching the reader's check.
            styling.writeToParcel(out, flags)
        }
    }

    /**
     * Overwrites animate directly, so the next parcel or JSON write carries the new value.
     */
    fun resetAnimationState(value: Boolean) {
        animate = value
    }
}
