/*
 * Describes a home-screen widget of type app_rating__header that carries header data plus optional
 * event metadata, a disabled flag, a view type and styling, with Moshi mapping JSON keys through
 * the @Json names. writeToParcel and Creator.createFromParcel must stay in step: each handles the
 * header data first, then eventMeta, disabled, the view type string and styling, in that order.
 * Each nullable field is preceded by an int flag, 0 for null and 1 for present, so the reader
 * knows whether a value follows.
 */
package `in`.calteria.feedback.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import java.io.Serializable

data class AppRatingHeader(
    @Json(name = "data")
    val data: AppRatingHeaderData,
    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "disable")
    override val disabled: Boolean? = false,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = TYPE,
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppRatingHeader> = Creator()
        const val TYPE = "app_rating__header"
    }

    /**
     * Falls back to a new CustomStyling built from five nulls when none was given, so callers of
     * styling() always get a non-null object.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    class Creator : Parcelable.Creator<AppRatingHeader> {
        override fun createFromParcel(parcel: Parcel): AppRatingHeader {
            // Arguments are read in the exact order writeToParcel writes them, so reordering
            // either side shifts every later read. For disabled, a flag of 1 followed by 1 yields
            // true, and a leading 0 yields null.
            return AppRatingHeader(
                AppRatingHeaderData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else
                    run {
                        // Reached only when the presence flag was non-zero; the next int is the
                        // entry count, and each entry follows as a key string then a value string.
                        val size = parcel.readInt()
                        val mutableMap: MutableMap<String?, String?> = LinkedHashMap(size)
                        for (i in 0 until size) {
                            mutableMap[parcel.readString()] = parcel.readString()
                        }
                        // Entries are taken as written; a null key or value is not rejected
                        @Suppress("UNCHECKED_CAST")
                        mutableMap as Map<String, String>
                    },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AppRatingHeader?> {
            return Array(size) { null }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
        if (eventMeta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            val map = eventMeta
            // The count tells the reader how many pairs to read. An empty map writes 1 then 0 and
            // reads back as an empty map, while a null map writes only 0.
            out.writeInt(map.entries.size)
            for (entry in map.entries) {
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
        if (disabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (disabled) 1 else 0)
        }
        out.writeString(viewTypeForBaseAdapter)
        if (styling == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            styling.writeToParcel(out, flags)
        }
    }
}
