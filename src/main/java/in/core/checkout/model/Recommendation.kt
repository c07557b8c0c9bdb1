/*
 * A home-screen widget for recommendations: it implements HomeScreenWidget and Parcelable and is
 * parsed from JSON by Moshi. It defaults to type "RECOMMENDATIONS" and to not disabled. The
 * required data block goes first in the Parcel with no flag. Each nullable field after it is
 * guarded by a 0/1 presence int, and createFromParcel reads them back in the same order.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class Recommendation(
    @Json(name = "data") val data: RecommendationData,
    @Json(name = "event_meta")  override val eventMeta: Map<String, String>? = null,
    @Json(name = "disable") override val disabled: Boolean? = false,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = "RECOMMENDATIONS",
    override val styling: CustomStyling?
): HomeScreenWidget, Parcelable {
    /**
     * Gives callers a non-null styling, falling back to a CustomStyling built with all five
     * arguments null.
     */
    override fun styling(): CustomStyling {
        return styling ?:  CustomStyling(null,null, null, null, null)
}

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The data block is non-null, so it is written unconditionally and first. RecommendationData
     * must then consume exactly its own bytes on read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
        if (eventMeta == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(eventMeta.size)
            // Each entry is written as key then value, in the map's iteration order, after the
            // size.
            eventMeta.forEach {
                dest.writeString(it.key)
                dest.writeString(it.value)
            }
        }
        // Two ints keep null apart from false: null gives 0, false gives 1,0, and true gives 1,1.
        if (disabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (disabled) 1 else 0)
        }
        dest.writeString(viewTypeForBaseAdapter)
        if (styling == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styling.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Recommendation> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Recommendation {
            return Recommendation(
                    data = RecommendationData.CREATOR.createFromParcel(parcel),
                    eventMeta = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val eventMetaSize = parcel.readInt()
                        // LinkedHashMap keeps entries in parcel order. A repeated key keeps the
                        // last value read.
                        val eventMetaMap = LinkedHashMap<String?, String?>(eventMetaSize)
                        for (i in 0 until eventMetaSize) {
                            val key = parcel.readString()
                            val value = parcel.readString()
                            eventMetaMap[key] = value
                        }
                        // The cast is unchecked, which is what the suppression on createFromParcel
                        // covers.
                        eventMetaMap as Map<String, String>
                    },
                    disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    viewTypeForBaseAdapter = parcel.readString(),
                    styling = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // Read only when the styling flag was 1, mirroring the write.
                        CustomStyling.CREATOR.createFromParcel(parcel)
                    }
            )
        }

        override fun newArray(size: Int): Array<Recommendation?> {
            return arrayOfNulls(size)
        }
    }
}
