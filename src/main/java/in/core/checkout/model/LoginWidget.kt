/*
 * Holds a login widget's server fields and flattens them to and from an Android Parcel.
 * writeToParcel and ParcelCreator.createFromParcel must agree on one fixed order: event meta, the
 * nested LoginWidgetData, disabled, view type, then styling. Each nullable part is preceded by an
 * int flag, 1 when present and 0 when null. The reader checks that flag before reading anything
 * else for that part. The nested data and styling objects write and read their own bytes through
 * their own writeToParcel and CREATOR.
 */
package `in`.core.checkout.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget

data class LoginWidget(
    @Json(name = "event_meta")
    override val eventMeta: Map<String, String>? = null,

    @Json(name = "data")
    val data: LoginWidgetData,

    @Json(name = "disable")
    override val disabled: Boolean?,

    @Json(name = "type")
    override var viewTypeForBaseAdapter: String?,
    override val styling: CustomStyling?
) : HomeScreenWidget,Parcelable {
    override fun styling(): CustomStyling {
        // Falls back to a CustomStyling built with all five arguments null, so styling() never
        // returns null even when the styling field is null.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

   companion object {

       @JvmField
       val CREATOR: Parcelable.Creator<LoginWidget>
               = ParcelCreator()
   }

    private class ParcelCreator : Parcelable.Creator<LoginWidget> {
        override fun createFromParcel(parcel: Parcel): LoginWidget {
            // Presence flag first, then the entry count
            val hasEventMeta = parcel.readInt()
            val eventMeta =
                if (hasEventMeta == 0) {
                    null
                } else {
                    val eventMetaSize = parcel.readInt()
                    val stringMap: MutableMap<String, String> = mutableMapOf()
                    for (index in 0 until eventMetaSize) {
                        // Each entry is stored as key then value. A null read here throws
                        // NullPointerException.
                        val key = parcel.readString()!!
                        val value = parcel.readString()!!
                        stringMap[key] = value
                    }
                    stringMap
                }

            return LoginWidget(
                eventMeta = eventMeta,
                data = LoginWidgetData.CREATOR.createFromParcel(parcel),
                disabled = if (parcel.readInt() == 0) { null } else { parcel.readInt() != 0 },
                viewTypeForBaseAdapter = parcel.readString(),
                styling = if (parcel.readInt() == 0) { null } else { CustomStyling.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<LoginWidget?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val eventMeta = this.eventMeta ?: null
        dest.apply {
            // The let block ends in forEach, which returns Unit, so the run fallback fires only
            // when eventMeta is null. The same holds for the disabled and styling branches below.
            eventMeta ?.let {
                writeInt(1)
                writeInt(eventMeta.size)
                eventMeta.entries.forEach { entry ->
                    writeString(entry.key)
                    writeString(entry.value)
                }
            }
            ?: run {
                writeInt(0)
            }

            // Data is non-null, so it is written inline with no presence flag, and the reader
            // reads it unconditionally.
            data.writeToParcel(this, flags)
            disabled?.let {
                writeInt(1)
                writeInt(if (disabled) { 1 } else { 0 })
            }
            ?: run {
                writeInt(0)
            }
            writeString(viewTypeForBaseAdapter)
            styling?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            }
            ?: run {
                writeInt(0)
            }
        }
    }
}
