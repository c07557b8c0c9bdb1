/*
 * A home-screen title widget holding an optional rich-text title, a separator flag and the shared
 * widget fields, with Parcelable support written by hand. writeToParcel and createFromParcel must
 * handle fields in the same order: title as a Serializable, separator as an int, view type as a
 * string, then event map, disabled and styling, each behind a 0/1 presence int. styling() gives
 * callers a non-null value even when none was set.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.sku.CalteriaRichText

data class TitleContainerWidget(
    val title: CalteriaRichText?,
    val isSeparatorEnabled: Boolean,
    override val viewTypeForBaseAdapter: String?,
    override val eventMeta: Map<String, String>?,
    override val disabled: Boolean?,
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable {

    override fun styling(): CustomStyling {
        // A null styling yields a new CustomStyling with all five arguments null on every call, so
        // callers never have to handle null.
        return this.styling ?: CustomStyling(null, null, null, null, null)
    }

    companion object {
        const val TYPE = "TITLE_CONTAINER_WIDGET"
        @JvmField
        val CREATOR: Parcelable.Creator<TitleContainerWidget> =
            object : Parcelable.Creator<TitleContainerWidget> {
                override fun createFromParcel(source: Parcel): TitleContainerWidget {
                    // Reads must mirror writeToParcel exactly, because one read out of place
                    // shifts every later value.
                    val calteriaRichText = source.readSerializable() as CalteriaRichText?
                    val isSeparatorEnabled = source.readInt() != 0
                    val viewTypeForBaseAdapter = source.readString()
                    // A leading 0 means the map was null. Otherwise a size and then key/value
                    // string pairs follow, so {"a":"1"} is read back from 1, 1, "a", "1".
                    val eventMap = if (source.readInt() == 0) {
                        null
                    } else {
                        val mapSize = source.readInt()
                        // LinkedHashMap keeps the entries in the order they were written.
                        val map = LinkedHashMap<String, String>(mapSize)
                        for (i in 0 until mapSize) {
                            // The !! throws if a key or value came back as a null string.
                            map.put(source.readString()!!, source.readString()!!)
                        }
                        map
                    }

                    // A nullable Boolean takes two ints. A first 0 means null; a first 1 is
                    // followed by 0 for false or 1 for true.
                    val disabled = if (source.readInt() == 0) {
                        null
                    } else {
                        source.readInt() != 0
                    }

                    val styling = if (source.readInt() == 0) {
                        null
                    } else {
                        // The nested CustomStyling reads from the current parcel position, so it
                        // must consume exactly what its writeToParcel wrote.
                        CustomStyling.CREATOR.createFromParcel(source)
                    }

                    return TitleContainerWidget(
                        calteriaRichText,
                        isSeparatorEnabled,
                        viewTypeForBaseAdapter,
                        eventMap,
                        disabled,
                        styling
                    )
                }

                override fun newArray(size: Int): Array<TitleContainerWidget?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(this.title)
        dest.writeInt(if (this.isSeparatorEnabled) 1 else 0)
        dest.writeString(this.viewTypeForBaseAdapter)
        val eventMap = this.eventMeta
        if (eventMap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(eventMap.size)
            for (e in eventMap.entries) {
                dest.writeString(e.key)
                dest.writeString(e.value)
            }
        }

        // The local copy lets the null check smart-cast the value to Boolean for the write below.
        val disabled = disabled
        if (disabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (disabled) 1 else 0)
        }
        if (styling == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            styling.writeToParcel(dest, flags)
        }
    }
}
