/*
 * Holds one order listing widget read from the JSON names id, version, data, type and event_meta,
 * and serves as a Component and HomeScreenWidget whose view type and styling fall back to
 * defaults. Parcelable is written out by hand. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order, with an int flag of 0 or 1 before each nullable value. Any
 * field added to the constructor needs a matching write and read at the same position.
 */
package `in`.calteria.revampedorderlisting.data.remote

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.Component
import `in`.calteria.home.http.ComponentType
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class ListingData(@Json(name = "id") val identifier: String,
                       @Json(name = "version") val version: Int,
                       @Json(name = "data") val data: OrderListingRemote,
                       override val disabled: Boolean? = false,
                       @Json(name = "type") override var viewTypeForBaseAdapter: String?,
                       @Json(name = "event_meta") override val eventMeta: Map<String, String>?,
                       override val styling: CustomStyling?) : Component, Parcelable, HomeScreenWidget {

    /**
     * Only the state inside a copy of data changes. This instance and its data are left as they
     * are.
     */
    fun getAutoCancelledPillionData(): ListingData {
        val newOrderListingRemote = data.copy(state = "PILLION_AUTO_CANCELLED")
        return copy(data = newOrderListingRemote)
    }

    override fun type(): ComponentType {
        // Only an exact match with the string of PRE_PILLION_TASK_DATA selects it, and a null or
        // any other type string falls back to TASK_DATA.
        return if (viewTypeForBaseAdapter == ComponentType.PRE_PILLION_TASK_DATA.toString())
            ComponentType.PRE_PILLION_TASK_DATA else ComponentType.TASK_DATA
    }

    override fun styling(): CustomStyling {
        // When styling is missing, each call builds a new CustomStyling with all five arguments
        // null, so callers never get null.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    /** boilerplate code ahead, you don't really have to read **/

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
        out.writeInt(version)
        data.writeToParcel(out, flags)
        // disabled is nullable, so a presence flag goes first: null writes 0, true writes 1 then
        // 1, and false writes 1 then 0.
        if (disabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (disabled) 1 else 0)
        }
        out.writeString(viewTypeForBaseAdapter)
        if (eventMeta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size is written before the pairs, so the reader knows how many key and value
            // strings follow.
            out.writeInt(eventMeta.size)
            for ((key, value) in eventMeta) {
                out.writeString(key)
                out.writeString(value)
            }
        }
        if (styling == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            styling.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<ListingData> {
        override fun createFromParcel(parcel: Parcel): ListingData {
            // Arguments are evaluated left to right, which keeps the reads in the same order as
            // writeToParcel. identifier and every map key and value must be non-null, or !!
            // throws.
            return ListingData(parcel.readString()!!, parcel.readInt(),
                    OrderListingRemote.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString(), if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // LinkedHashMap keeps the pairs in the order they were written.
                val result = LinkedHashMap<String, String>(size)
                for (i in 0 until size) result[parcel.readString()!!] = parcel.readString()!!
                result
            }, if (parcel.readInt() == 0) {
                null
            } else {
                CustomStyling.CREATOR.createFromParcel(parcel)
            })
        }

        override fun newArray(size: Int): Array<ListingData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val TYPE1 = "TASK_DATA"
        const val TYPE2 = "PRE_PILLION_TASK_DATA"
        @JvmField val CREATOR: Parcelable.Creator<ListingData> = Creator()
    }
}
