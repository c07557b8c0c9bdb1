/*
 * Carries a four-column grid widget, decoded from JSON through Moshi, and exposes its title and
 * items to grid UI through Grid4ColumnsWidgetInfo. It round-trips through a Parcel: writeToParcel
 * and the Parcel constructor walk the fields in the same order, so both must change together.
 * Nullable fields sit behind a presence int. The item list is written as a count followed by each
 * item's own parcel form.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo
import `in`.calteria.home.widgets.grid.interfaces.Grid4ColumnsWidgetInfo

data class Grid4ColumnsWidget(
        @Json(name = "title") val title: String,
        @Json(name = "items") val items: List<GridWidgetItem>,
        @Json(name = "disable") override val disabled: Boolean?,
        @Json(name = "eventMeta") override val eventMeta: Map<String, String>? = null,
        @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
        override val styling: CustomStyling? = null
) : Parcelable, HomeScreenWidget, Grid4ColumnsWidgetInfo {
    companion object {

        const val TYPE = "GRID_4_COLUMNS"

        @JvmField
        val CREATOR: Parcelable.Creator<Grid4ColumnsWidget> =
            object : Parcelable.Creator<Grid4ColumnsWidget> {
                override fun createFromParcel(source: Parcel): Grid4ColumnsWidget =
                    Grid4ColumnsWidget(source)

                override fun newArray(size: Int): Array<Grid4ColumnsWidget?> = arrayOfNulls(size)
            }
    }

    constructor(source: Parcel) : this(
        title = source.readString()!!,
        items = ArrayList<GridWidgetItem>().apply {
            // The item count comes first and each item is read inline with no null flag, so an
            // empty list is written as the single int 0.
            repeat(source.readInt()) {
                add(GridWidgetItem.CREATOR.createFromParcel(source))
            }
        },
        disabled = source.readInt().let {
            // Flag 0 yields null without reading further; otherwise one more int decides true or
            // false.
            if (it == 0) null
            else source.readInt() != 0
        },
        eventMeta = source.readInt().let {
            if (it != 0) {
                val count = source.readInt()
                LinkedHashMap<String, String>(count).apply {
                    repeat(count) {
                        this[source.readString()!!] = source.readString()!!
                    }
                }
            } else null
        },
        viewTypeForBaseAdapter = source.readString(),
        styling = source.readInt().let {
            if (it != 0) {
                CustomStyling.CREATOR.createFromParcel(source)
            } else null
        }
    )

    override fun describeContents() = 0

    /**
     * Substitutes an all-null CustomStyling so callers never receive null.
     */
    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    /**
     * Treats a missing disable flag as enabled: null and false both give true, and only true gives
     * false. The local copy lets the nullable property be smart-cast.
     */
    override fun enabled(): Boolean {
        val disabled = disabled
        return disabled == null || !disabled
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        // The count goes before the items so the constructor's repeat loop knows how many to read.
        writeInt(items.size)
        items.forEach {
            it.writeToParcel(dest, flags)
        }
        disabled.run {
            if (this == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (this) 1 else 0)
            }
        }
        eventMeta.run {
            if (this == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(size)
                forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            }
        }
        writeString(viewTypeForBaseAdapter)
        styling.run {
            if (this == null) writeInt(0)
            else {
                writeInt(1)
                // This resolves to the CustomStyling's own writeToParcel, since run makes it the
                // receiver.
                writeToParcel(dest, flags)
            }
        }
    }

    /**
     * Returns the same GridWidgetItem list typed as CategoryTileInfo without copying it, relying
     * on List being read-only and covariant.
     */
    override fun items(): List<CategoryTileInfo> {
        return items
    }

    override fun title(): String {
        return title
    }
}
