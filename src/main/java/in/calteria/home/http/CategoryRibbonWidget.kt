/*
 * Holds one home-screen ribbon of category tiles, decoded from JSON by Moshi through the @Json
 * names, and serves it as a ribbon, a widget and a lazy-loading source, with defaults for missing
 * values. Parceling is written by hand: writeToParcel emits the fields in a fixed order and
 * Creator.createFromParcel reads them back in that same order. Any added, removed or reordered
 * field must therefore change both together. Several inherited members are pinned to a chosen
 * supertype's default through explicit super calls.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo
import `in`.calteria.home.widgets.ribbion.interfaces.CategoryRibbonInfo
import kotlinx.parcelize.parcelableCreator

data class CategoryRibbonWidget(
    @Json(name = "title") val title: String?,
    @Json(name = "visible_tile_count") val visibleTiles: Float?,
    @Json(name = "items") val items: List<CategoryTile>?,
    @Json(name = "background_color") val background: String?,
    @Json(name = "disable") override val disabled: Boolean?,
    @Json(name = "eventMeta") override val eventMeta: Map<String, String>? = null,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
    @Json(name = "lazy_loading") override var lazyLoading: LazyLoading?,
    override val styling: CustomStyling?
) : HomeScreenWidget, CategoryRibbonInfo, LazyLoadingSupported {

    /**
     * Falls back to the companion's default colour string when the JSON has no background_color.
     */
    override fun backgroundColor(): String = background ?: DEFAULT_RIBBON_WIDGET_BG

    override fun title() = title

    /**
     * A missing visible_tile_count gives 4; the Float type also admits fractional counts such as
     * 3.5.
     */
    override fun visibleTiles() = visibleTiles ?: 4f

    override fun type(): ComponentType = super.type()

    @Suppress("UNCHECKED_CAST")
    override fun tiles(): List<CategoryTileInfo>? = items as List<CategoryTileInfo>?

    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    override val enabled: Boolean
        get() = super.enabled

    override val id: String?
        get() = super.id

    /**
     * Only a non-null, empty list counts as empty; null items returns false.
     */
    override fun isEmpty(): Boolean = items?.isEmpty() == true

    override fun widgetId(): String? {
        return lazyLoading?.reference_id
    }

    override fun needToLazyLoad(): Boolean {
        // When lazyLoading is null, the safe call passes a null receiver to isNotNullAndNotEmpty.
        return lazyLoading?.targetUrl.isNotNullAndNotEmpty()
    }

    override val lazyLoadData: LazyLoading?
        get() {
            return lazyLoading
        }

    /**
     * The explicit super selects CategoryRibbonInfo's implementation rather than another
     * supertype's.
     */
    override fun completelyVisibleTiles() =
        super<CategoryRibbonInfo>.completelyVisibleTiles()

    override fun peekPercentageForLastTile() =
        super<CategoryRibbonInfo>.peekPercentageForLastTile()

    override fun equals() {
        super<HomeScreenWidget>.equals()
    }

    override fun hashKey(): String {
        return super<HomeScreenWidget>.hashKey()
    }

    override fun enabled(): Boolean {
        return super<HomeScreenWidget>.enabled()
    }

    // Every nullable field is preceded by a 0/1 presence flag.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Strings go through writeString, which encodes null itself, so they carry no separate
        // flag.
        out.writeString(title)
        val visibleTiles = visibleTiles
        if (visibleTiles == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(visibleTiles)
        }
        val items = items
        if (items == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count comes before the tiles so the reader knows how many CategoryTile records
            // to parse.
            out.writeInt(items.size)
            for (tile in items) {
                tile.writeToParcel(out, flags)
            }
        }
        out.writeString(background)
        val disabled = disabled
        if (disabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is stored as an int after its presence flag, with 1 for true and 0 for
            // false.
            out.writeInt(if (disabled) 1 else 0)
        }

        val eventMeta = eventMeta
        if (eventMeta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size is followed by alternating key and value strings, so {"a":"1"} is written
            // as 1, 1, "a", "1".
            out.writeInt(eventMeta.size)
            for ((key, value) in eventMeta) {
                out.writeString(key)
                out.writeString(value)
            }
        }

        // A null here is read back as null and does not revert to TYPE, because the constructor
        // receives it explicitly.
        out.writeString(viewTypeForBaseAdapter)
        val lazyLoading = lazyLoading
        if (lazyLoading == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            lazyLoading.writeToParcel(out, flags)
        }
        val styling = styling
        if (styling == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            styling.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        const val TYPE = "RIBBON_TILES"
        private const val DEFAULT_RIBBON_WIDGET_BG = "#F2F3F7"

        @JvmField
        val CREATOR: Parcelable.Creator<CategoryRibbonWidget> = Creator()
    }

    class Creator : Parcelable.Creator<CategoryRibbonWidget> {
        override fun createFromParcel(parcel: Parcel): CategoryRibbonWidget {
            val title = parcel.readString()
            // Each flag decides whether a value follows it; reading a value when the flag was 0
            // would shift every later field.
            val visibleTiles = if (parcel.readInt() == 0) null else parcel.readFloat()
            val items = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<CategoryTile>(size)
                repeat(size) {
                    list.add(CategoryTile.CREATOR.createFromParcel(parcel))
                }
                list
            }
            val background = parcel.readString()
            val disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val eventMeta = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // LinkedHashMap keeps the pairs in parcel order, and the later cast does not check
                // the entries.
                val map = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    map[parcel.readString()] = parcel.readString()
                }
                @Suppress("UNCHECKED_CAST")
                map as Map<String, String>
            }
            val viewTypeForBaseAdapter = parcel.readString()
            val lazyLoading = if (parcel.readInt() == 0) null else parcelableCreator<LazyLoading>().createFromParcel(parcel)
            // The condition is inverted relative to the others, but it still reads styling only
            // when the flag is nonzero.
            val styling = if (parcel.readInt() != 0) CustomStyling.CREATOR.createFromParcel(parcel) else null
            return CategoryRibbonWidget(
                title,
                visibleTiles,
                items,
                background,
                disabled,
                eventMeta,
                viewTypeForBaseAdapter,
                lazyLoading,
                styling
            )
        }

        override fun newArray(size: Int): Array<CategoryRibbonWidget?> {
            // Returns an array of the requested length filled with nulls, as Parcelable.Creator
            // expects.
            return arrayOfNulls(size)
        }
    }
}
