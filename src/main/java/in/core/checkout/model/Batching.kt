/*
 * Wraps BatchData as a home-screen widget whose type defaults to BATCHING, and exposes it through
 * BatchingData accessors. Parceling writes nested data, event metadata, disabled flag, type string
 * and then styling; the reader must follow that order, which differs from AgeVerificationBlocker,
 * where styling comes before the type. Each nullable field is prefixed with a 0/1 presence int.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import batching.BatchingData

import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class Batching(
    @Json(name = "data")
    val data: BatchData,
    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "disable")
    override val disabled: Boolean? = false,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = "BATCHING",
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable, BatchingData {

    override fun batchData(): BatchData = data

    override fun eventMeta(): Map<String, String>? = eventMeta

    /**
     * Returns a CustomStyling of five nulls when none is set, so the result is never null.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
        if (eventMeta == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            eventMeta.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if (disabled == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (disabled) 1 else 0)
        }
        parcel.writeString(viewTypeForBaseAdapter)
        // Styling is written last here; moving it before the type string would shift every later
        // read in createFromParcel.
        if (styling == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Batching> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Batching {
                val data = BatchData.CREATOR.createFromParcel(parcel)
                // keys and values are taken as read, even when null
                val eventMeta = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    LinkedHashMap<String?, String?>(size).also {
                        repeat(size) { _ ->
                            it[parcel.readString()] = parcel.readString()
                        }
                    }
                }
                val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val viewType = parcel.readString()
                val styling = if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
                // The map is cast to non-null String entries with no runtime check, because
                // generic type arguments are erased.
                return Batching(data, eventMeta as Map<String, String>?, disabled, viewType, styling)
            }

            override fun newArray(size: Int): Array<Batching?> = arrayOfNulls(size)

        }
    }

}
