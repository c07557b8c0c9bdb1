/*
 * Describes one supported ID type, used as a HomeScreenWidget whose adapter view type defaults to
 * GOVT_ID. Moshi maps the JSON key "id" to idName. Parcelling is written by hand: each nullable
 * field except viewTypeForBaseAdapter is preceded by an int flag, 0 for null and 1 for present.
 * createFromParcel reads the fields back in the same order that writeToParcel writes them.
 */
package `in`.calteria.revampedageverification.data.remotemodels

import android.os.Parcel
import android.os.Parcelable
import com.calteria.utils.AppHelpers
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.SpacingStruct
import java.util.LinkedHashMap

data class SupportedIds(
    val icon: String,
    @Json(name = "id")
    val idName: String,
    val title: String,
    override val eventMeta: Map<String, String>?,
    override val styling: CustomStyling? = null,
    override var viewTypeForBaseAdapter: String? = TYPE,
    override val disabled: Boolean?
) : HomeScreenWidget, Parcelable {

    /**
     * Passes the stored styling to AppHelpers.withDefaultPadding, with a fallback CustomStyling
     * whose four spacing values are all 0 and whose other fields are null.
     */
    override fun styling(): CustomStyling {
        return with(AppHelpers) {
            withDefaultPadding(
                styling,
                CustomStyling(SpacingStruct(0, 0, 0, 0), null, null, null, null)
            )
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(icon)
        parcel.writeString(idName)
        parcel.writeString(title)
        // The map is written as a flag, a size and then key/value pairs. For example, {"a" to "b"}
        // writes 1, 1, "a", "b".
        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            for ((k, v) in eventMeta) {
                parcel.writeString(k)
                parcel.writeString(v)
            }
        }
        if (styling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Must be read back with CustomStyling.CREATOR after the flag.
            styling.writeToParcel(parcel, flags)
        }
        // writeString takes null, so this field needs no flag.
        parcel.writeString(viewTypeForBaseAdapter)
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int after the flag, so disabled = false writes 1, then
            // 0.
            parcel.writeInt(
                if (disabled) {
                    1
                } else {
                    0
                }
            )
        }
    }

    override fun describeContents() = 0

    companion object {
        const val TYPE = "GOVT_ID"

        @JvmField
        val CREATOR = object : Parcelable.Creator<SupportedIds> {
            override fun createFromParcel(parcel: Parcel): SupportedIds {
                val icon = parcel.readString()!!
                val idName = parcel.readString()!!
                val title = parcel.readString()!!
                val eventMeta = if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // LinkedHashMap keeps the entries in the order they were written and is sized
                    // up front from the count.
                    val result = LinkedHashMap<String, String>(size)
                    repeat(size) {
                        // The key is read before the value, matching the order in which
                        // writeToParcel writes each pair.
                        result[parcel.readString()!!] = parcel.readString()!!
                    }
                    result
                } else {
                    null
                }
                val styling = if (parcel.readInt() != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null
                // A null written here reads back as null instead of TYPE, because the default
                // applies only when the argument is omitted.
                val viewTypeForBaseAdapter = parcel.readString()
                val disabled = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                return SupportedIds(icon, idName, title, eventMeta, styling, viewTypeForBaseAdapter, disabled)
            }

            override fun newArray(size: Int): Array<SupportedIds?> {
                return arrayOfNulls(size)
            }
        }
    }
}
