/*
 * Wraps action button data as a versioned home screen widget with a type tag, id, optional disable
 * flag, event metadata and styling, and supplies defaults when version or styling is missing. The
 * widget can be turned into JSON through HomeScreenWidgetsTypeAdapter or copied through an Android
 * Parcel. writeToParcel writes disabled, type, version, data, id, event metadata and styling in
 * that order, and Creator reads them back in the same order. Each nullable field is guarded by a 0
 * or 1 presence int.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

import `in`.core.welvozo.intefaces.VersionedWidgetInterface

data class ActionButtonWidget(
        @Json(name = "disable") override val disabled: Boolean?,
        @Json(name = "type") override var viewTypeForBaseAdapter: String? = "ACTION_BUTTONS",
        @Json(name = "version") override val version: Int?,
        val data: ActionButtonData,
        @Json(name = "id") val widgetId: String,
        @Json(name = "event_meta") override val eventMeta: Map<String, String>?,
        override val styling: CustomStyling?
) : HomeScreenWidget, VersionedWidgetInterface {

    override fun widget(): String {
        return HomeScreenWidgetsTypeAdapter().toJson(this)
    }

    override fun widgetId(): String {
        return widgetId
    }

    override fun styling(): CustomStyling {
        // Missing styling is replaced by a CustomStyling built from five nulls, so callers never
        // receive null here.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun version(): Int {
        // An absent version counts as 0.
        return version ?: 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            disabled?.run {
                writeInt(1)
                writeInt(if (this) 1 else 0)
            } ?: writeInt(0)
            writeString(viewTypeForBaseAdapter)
            version?.run {
                writeInt(1)
                writeInt(this)
            } ?: writeInt(0)
            data.writeToParcel(this, flags)
            widgetId.run {
                writeString(this)
            }
            // A present map is written as 1, its size, then each key and value: two entries give
            // 1, 2, k1, v1, k2, v2, and an absent map writes a single 0.
            eventMeta?.run {
                writeInt(1)
                writeInt(size)
                forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            } ?: writeInt(0)
            styling?.run {
                writeInt(1)
                writeToParcel(out, flags)
            } ?: writeInt(0)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionButtonWidget> = Creator()

        const val TYPE = "ACTION_BUTTONS"
    }


    class Creator : Parcelable.Creator<ActionButtonWidget> {
        override fun createFromParcel(parcel: Parcel): ActionButtonWidget = parcel.run {
            // Arguments are evaluated left to right, so the reads follow the write order. The id
            // is read with a non-null assertion, so a null string at that position throws.
            ActionButtonWidget(
                    if (readInt() == 0) null else readInt() != 0,
                     readString(),
                    if (readInt() == 0) null else readInt(),
                    ActionButtonData.CREATOR.createFromParcel(parcel),
                    readString()!!,
                    if (readInt() == 0) null else {
                        readInt().let { size ->
                            var n = size
                            // A linked map keeps the entries in the order they were written.
                            val list = linkedMapOf<String?, String?>()
                            while (n != 0) {
                                list[readString()] = readString()
                                n -= 1
                            }
                            // Entries are kept as read, nulls included.
                            @Suppress("UNCHECKED_CAST")
                            list as Map<String, String>
                        }
                    },
                    if(readInt() == 0) null else  CustomStyling.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ActionButtonWidget?> {
            return arrayOfNulls(size)
        }

    }
}
