/*
 * Holds a home-screen grid of category tiles decoded from JSON using Moshi field names, and
 * exposes it through the grid-info, widget and lazy-loading interfaces. It also moves between
 * Android components as a Parcel. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so adding, removing or
 * reordering a field means changing both, or every later read is shifted. The accessors fill in
 * defaults for a missing background and missing styling, so callers get non-null values for those.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryGridWidgetInfo
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo
import kotlinx.parcelize.parcelableCreator

data class CategoryGridWidget(
        @Json(name = "title") val title: String?,
        @Json(name = "items") val items: List<CategoryTile>?,
        @Json(name = "background_color") val background: String?,
        @Json(name = "disable") override val disabled: Boolean?,
        @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
        @Json(name = "eventMeta") override val eventMeta: Map<String, String>? = null,
        @Json(name = "lazy_loading") override var lazyLoading: LazyLoading?,
        override val styling: CustomStyling?,

        ) : HomeScreenWidget, CategoryGridWidgetInfo, LazyLoadingSupported {
    override fun tiles(): List<CategoryTileInfo>? {
        return items as List<CategoryTileInfo>?
    }

    override fun widgetId(): String? {
        return lazyLoading?.reference_id
    }

    override fun title(): String? {
        return title
    }

    /**
     * Falls back to white, "#FFFFFF", when the JSON had no background_color.
     */
    override fun backgroundColor(): String {
        return background ?: DEFAULT_RIBBON_WIDGET_BG
    }

    /**
     * This is true only when a lazyLoading block exists and its targetUrl is neither null nor
     * empty, so a block with an empty URL gives false.
     */
    override fun needToLazyLoad(): Boolean {
        return lazyLoading?.targetUrl.isNotNullAndNotEmpty()
    }

    /**
     * A null item list counts as not empty; only a present list of size zero returns true.
     */
    override fun isEmpty(): Boolean {
        return items != null && items.isEmpty()
    }

    /**
     * Missing styling yields a new CustomStyling with all five arguments null instead of returning
     * null.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(null,null,null,null,null)
    }

    override fun getLazyLoadData(): LazyLoading? {
        return lazyLoading
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a marker: 0 for null, 1 when present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size is written before the tiles so that the reader knows how many CategoryTile
            // records to read back.
            parcel.writeInt(items.size)
            for (tile in items) {
                tile.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(background)
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // After the presence marker, the Boolean is written as a second int: 1 for true and 0
            // for false.
            parcel.writeInt(if (disabled) 1 else 0)
        }
        parcel.writeString(viewTypeForBaseAdapter)
        if (eventMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            for ((key, value) in eventMeta) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        }
        // The var property is copied into a local because Kotlin will not smart-cast a mutable
        // property to non-null.
        val lazyLoading = this.lazyLoading
        if (lazyLoading == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lazyLoading.writeToParcel(parcel, flags)
        }
        if (styling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }
    }

    companion object {
        const val TYPE = "RIBBON_GRID"
        private const val DEFAULT_RIBBON_WIDGET_BG = "#FFFFFF"

        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryGridWidget> {
            override fun createFromParcel(parcel: Parcel): CategoryGridWidget {
                return CategoryGridWidget(
                        title = parcel.readString(),
                        items = parcel.let {
                            // Reads the presence marker first. For two tiles, the stream holds 1,
                            // then 2, then the two tile records.
                            if (it.readInt() != 0) {
                                val size = it.readInt()
                                val list = ArrayList<CategoryTile>(size)
                                repeat(size) {
                                    list.add(CategoryTile.CREATOR.createFromParcel(parcel))
                                }
                                list
                            } else
                                null
                        },
                        background = parcel.readString(),
                        disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        viewTypeForBaseAdapter = parcel.readString(),
                        eventMeta = parcel.let {
                            if (it.readInt() != 0) {
                                val size = it.readInt()
                                // Pairs are read key first, then value, as they were written, and
                                // LinkedHashMap keeps them in that written order.
                                val map = LinkedHashMap<String?, String?>(size)
                                repeat(size) {
                                    map.put(parcel.readString(), parcel.readString())
                                }
                                map as Map<String, String>
                            } else
                                null
                        },
                        lazyLoading = if (parcel.readInt() == 0) null else parcelableCreator<LazyLoading>().createFromParcel(parcel),
                        styling = parcel.let { if (it.readInt() != 0) CustomStyling.CREATOR.createFromParcel(it) else null })
            }

            override fun newArray(count: Int): Array<CategoryGridWidget?> {
                return arrayOfNulls(count)
            }
        }
    }
}
