/*
 * A home-screen widget model for a titled collection of store items, read from JSON through
 * Moshi's @Json names and passed between Android components as a Parcelable. The accessor
 * overrides serve the store-collection tile interface and fill in defaults for tile count, aspect
 * ratio and styling when the JSON leaves them out. Hand-written writeToParcel and CREATOR code
 * must stay in lock-step: each nullable non-string field is written as a 0/1 presence flag
 * followed by its value, and read back in the same order. The nested ribbon banner type uses the
 * same scheme.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.core.ui.CalteriaSpan
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.widgets.storecollection.interfaces.StoreCollectionTileInfo
import kotlinx.parcelize.parcelableCreator

/**
 * createFromParcel passes these values by position, so the parameter order here must match both
 * its read order and the write order in writeToParcel; reordering or inserting a parameter shifts
 * every later read.
 */
data class StoreCollectionWidget(
        @Json(name = "type")
        override var viewTypeForBaseAdapter: String? = TYPE,
        val title: String?,
        val subtitle: String?,
        val bgColor: String?,
        val items: List<StoreWidgetItem>?,
        @Json(name = "visible_tile_count") val visibleTiles: Float?,
        @Json(name = "aspect_ratio") val aspectRatio: Float?,
        @Json(name = "disable")  override val disabled: Boolean?,
        override val eventMeta: Map<String, String>? = null,
        @Json(name = "lazy_loading")
        override var lazyLoading: LazyLoading?,
        override val styling: CustomStyling? = null
) : HomeScreenWidget, StoreCollectionTileInfo, LazyLoadingSupported, Parcelable {
    override fun storeTitle() = title
    override fun storeSubtitle() = subtitle
    override fun items() = items
    /**
     * A null items list yields false, so only an explicit empty list counts as empty.
     */
    override fun isEmpty(): Boolean {
        return items?.isEmpty() ?: false
    }

    override fun bgColor(): String? = bgColor
    override fun visibleTileCount(): Float {
        // Without visible_tile_count in the JSON, the tile row falls back to 2.5 visible tiles.
        return visibleTiles ?: 2.5F
    }

    override fun aspectRatio(): Float {
        // Without aspect_ratio in the JSON, tiles fall back to a 1.0 ratio.
        return aspectRatio ?: 1.0F
    }

    override fun eventMeta() = eventMeta

    override val lazyLoadData: LazyLoading?
        get() = lazyLoading

    /**
     * The widget id comes from the lazy-loading reference id, so it is null whenever lazyLoading
     * is null.
     */
    override fun widgetId() = lazyLoading?.reference_id
    /**
     * A missing styling gives a new CustomStyling with all five arguments null, so callers get an
     * object rather than null.
     */
    override fun styling() = styling ?: CustomStyling(null, null, null, null, null)

    companion object {
        const val TYPE = "STORE_COLLECTIONS"

        @JvmField
        val CREATOR: Parcelable.Creator<StoreCollectionWidget> = object : android.os.Parcelable.Creator<StoreCollectionWidget> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): StoreCollectionWidget {
                // Each list or map is read as a flag, a count, then the entries. For example, two
                // items arrive as 1, 2, item, item, and a null list as a single 0. The disabled
                // flag is an int where any nonzero value means true. The map is built with
                // nullable keys and values and then cast unchecked to Map<String, String>.
                return StoreCollectionWidget(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else ArrayList<StoreWidgetItem>().apply { repeat(source.readInt()) { add(StoreWidgetItem.CREATOR.createFromParcel(source)) } },
                    if (source.readInt() == 0) null else source.readFloat(),
                    if (source.readInt() == 0) null else source.readFloat(),
                    if (source.readInt() == 0) null else source.readInt() != 0,
                    if (source.readInt() == 0) null else LinkedHashMap<String?, String?>().apply { repeat(source.readInt()) { put(source.readString(), source.readString()) } } as Map<String, String>,
                    if (source.readInt() == 0) null else parcelableCreator<LazyLoading>().createFromParcel(source),
                    if (source.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<StoreCollectionWidget?> {
                return arrayOfNulls(size)
            }
        }

        //Default values
        const val DEFAULT_TILE_COUNT = 2.1F
        const val DEFAULT_ASPECT_RATIO = 0.77F
    }

    data class RibbonBanner(
            @Json(name = "background_color") val backgroundColor: String?,
            @Json(name = "text_wrapping")val textWrapping: String?,
            val text: String?,
            @Json(name = "text_color")val textColor: String?,
            val span: List<CalteriaSpan>?
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(backgroundColor)
            parcel.writeString(textWrapping)
            parcel.writeString(text)
            parcel.writeString(textColor)
            // A null span list is written as a single 0. Otherwise a 1, the size and each span
            // follow, which is what the CREATOR below expects.
            if (span == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                parcel.writeInt(span.size)
                span.forEach { it.writeToParcel(parcel, flags) }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            const val DEFAULT_TEXT = "--"
            const val DEFAULT_RIBBON_TEXT_COLOR = "#FFFFFF"
            const val DEFAULT_RIBBON_TEXT_BG = "#5A27CF"

            @JvmField
            val CREATOR: Parcelable.Creator<RibbonBanner> = object : android.os.Parcelable.Creator<RibbonBanner> {
                // The four strings are read in the order writeToParcel writes them, followed by
                // the flagged span list.
                override fun createFromParcel(source: Parcel): RibbonBanner {
                    return RibbonBanner(
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else ArrayList<CalteriaSpan>().apply { repeat(source.readInt()) { add(CalteriaSpan.CREATOR.createFromParcel(source)) } }
                    )
                }

                override fun newArray(size: Int): Array<RibbonBanner?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of the writes here is the contract with createFromParcel above. A new field must
     * be added to both at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(viewTypeForBaseAdapter)
            writeString(title)
            writeString(subtitle)
            writeString(bgColor)
            if (items == null) writeInt(0) else {
                writeInt(1)
                writeInt(items.size)
                items.forEach { it.writeToParcel(dest, flags) }
            }
            if (visibleTiles == null) writeInt(0) else {
                writeInt(1)
                writeFloat(visibleTiles)
            }
            if (aspectRatio == null) writeInt(0) else {
                writeInt(1)
                writeFloat(aspectRatio)
            }
            if (disabled == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (disabled) 1 else 0)
            }
            if (eventMeta == null) writeInt(0) else {
                writeInt(1)
                writeInt(eventMeta.size)
                eventMeta.entries.forEach { (key, value) ->
                    writeString(key)
                    writeString(value)
                }
            }
            // lazyLoading is a var, so it is copied into a local to allow the smart cast before
            // writing.
            val loading = lazyLoading
            if (loading == null) writeInt(0) else {
                writeInt(1)
                loading.writeToParcel(dest, flags)
            }
            if (styling == null) writeInt(0) else {
                writeInt(1)
                styling.writeToParcel(dest, flags)
            }
        }
    }

    /**
     * The answer depends only on whether the lazy-loading target URL passes isNotNullAndNotEmpty.
     * When no config is present, null is what gets checked.
     */
    override fun needToLazyLoad(): Boolean {
        return lazyLoading?.targetUrl.isNotNullAndNotEmpty()
    }
}
