/*
 * Holds a home screen widget that marks an error on the next page, with `eventMeta` and the view
 * type defaulting to the `NEXT_PAGE_ERROR` key. `writeToParcel` writes the four fields in a fixed
 * order, putting a 0/1 presence flag before each nullable value except the view type string.
 * `CREATOR` reads them back in exactly that order, so any change to one side must be mirrored in
 * the other.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

data class PageErrorWidget(
    override val eventMeta: Map<String, String>? = mapOf("widget_hashkey" to NEXT_PAGE_ERROR),
    override val disabled: Boolean? = false,
    override var viewTypeForBaseAdapter: String? = NEXT_PAGE_ERROR,
    override val styling: CustomStyling? = null,
) : HomeScreenWidget {

    /**
     * When no styling was given, returns a fresh `CustomStyling` with all five arguments null.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null map writes only 0; otherwise the sequence is 1, the entry count, then key/value
        // pairs, e.g. the default map writes 1, 1, "widget_hashkey", "NEXT_PAGE_ERROR".
        eventMeta.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.entries.forEach { entry ->
                    parcel.writeString(entry.key)
                    parcel.writeString(entry.value)
                }
            }
        }

        disabled.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The Boolean goes out as an int after its presence flag: true is 1 and false is
                // 0.
                parcel.writeInt(if (it) 1 else 0)
            }
        }

        // No presence flag here, because `Parcel.writeString` accepts null and `readString`
        // returns it.
        parcel.writeString(viewTypeForBaseAdapter)

        styling.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val NEXT_PAGE_ERROR = "NEXT_PAGE_ERROR"
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<PageErrorWidget> {
                @Suppress("UNCHECKED_CAST")
                override fun createFromParcel(parcel: Parcel): PageErrorWidget {
                    val eventMeta =
                        parcel.readInt().takeIf { it != 0 }?.let {
                            val size = parcel.readInt()
                            // Built with nullable types because `readString` may return null, then
                            // cast without checking the entries.
                            buildMap<String?, String?> {
                                repeat(size) {
                                    put(parcel.readString(), parcel.readString())
                                }
                            } as Map<String, String>
                        }
                    // Reads the second int only when the presence flag is nonzero, so a null
                    // `disabled` consumes one int and a set one consumes two.
                    val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    val viewTypeForBaseAdapter = parcel.readString()
                    val styling = parcel.readInt().takeIf { it != 0 }?.let { CustomStyling.CREATOR.createFromParcel(parcel) }
                    // Positional arguments follow the constructor order: `eventMeta`, `disabled`,
                    // view type, `styling`.
                    return PageErrorWidget(eventMeta, disabled, viewTypeForBaseAdapter, styling)
                }

                override fun newArray(size: Int): Array<PageErrorWidget?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
