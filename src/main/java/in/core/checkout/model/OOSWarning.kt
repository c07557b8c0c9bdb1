/*
 * Carries an out-of-stock warning widget, its OOSWarningData and the common widget fields, and
 * flattens it to and from a Parcel. The order differs from LoginWidget: data first, then event
 * meta, disabled, styling, and view type last. createFromParcel mirrors exactly that order.
 * Nullable parts use a 1/0 presence flag ahead of their bytes. styling() substitutes an all-null
 * CustomStyling when none is set.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

/**
 * The false and OOS_INFO defaults apply only when a caller omits those arguments. createFromParcel
 * passes every argument, so a parcelled null disabled or view type comes back as null, not as the
 * default.
 */
data class OOSWarning(
    @Json(name = "data") val data: OOSWarningData,
    @Json(name = "event_meta") override val eventMeta: Map<String, String>? = null,
    @Json(name = "disable") override val disabled: Boolean? = false,
    override val styling: CustomStyling?,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = "OOS_INFO"

): HomeScreenWidget,Parcelable {

    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null,null,null,null,null)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            data.writeToParcel(dest, flags)
            eventMeta?.let { meta ->
                writeInt(1)
                writeInt(meta.size)
                meta.entries.forEach { entry ->
                    writeString(entry.key)
                    writeString(entry.value)
                }
            } ?: writeInt(0)
            // For example, disabled = true writes 1, 1 and reads back true, while null writes a
            // single 0.
            disabled?.let { writeInt(1); writeInt(if (it) 1 else 0) } ?: writeInt(0)
            styling?.let { writeInt(1); it.writeToParcel(dest, flags) } ?: writeInt(0)
            // The view type goes last and unflagged, since writeString and readString carry null
            // themselves.
            writeString(viewTypeForBaseAdapter)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OOSWarning> = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<OOSWarning> {

        override fun createFromParcel(parcel: Parcel): OOSWarning {
            val data = OOSWarningData.CREATOR.createFromParcel(parcel)

            // Presence flag first, then the entry count
            val hasMeta = parcel.readInt()
            val eventMeta = if (hasMeta == 0) null else {
                val metaSize = parcel.readInt()
                val result = mutableMapOf<String, String>()
                repeat(metaSize) {
                    // orEmpty replaces a null string read with an empty one rather than throwing,
                    // unlike LoginWidget's reader, which uses !!.
                    val key = parcel.readString().orEmpty()
                    val value = parcel.readString().orEmpty()
                    result[key] = value
                }
                result
            }

            val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0

            val styling = if (parcel.readInt() != 0) {
                CustomStyling.CREATOR.createFromParcel(parcel)
            } else null

            val viewType = parcel.readString()

            return OOSWarning(
                data = data,
                eventMeta = eventMeta,
                disabled = disabled,
                styling = styling,
                viewTypeForBaseAdapter = viewType
            )
        }

        override fun newArray(size: Int): Array<OOSWarning?> {
            return arrayOfNulls(size)
        }
    }
}
