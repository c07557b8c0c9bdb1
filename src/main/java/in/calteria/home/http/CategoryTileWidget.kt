/*
 * Holds a home-screen tile widget as read from JSON through the Moshi field names, and carries it
 * across Android parcels. The parcel constructor reads fields in exactly the order writeToParcel
 * writes them, so the two must always change together. Each nullable field other than the two
 * strings is preceded by an int flag: 1 means a value follows and 0 means null. The getters give
 * callers defaults through the tile interfaces: zero count and ratio, margin 16, empty styling and
 * scroll off.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileWidgetInfo
import kotlinx.parcelize.parcelableCreator

data class CategoryTileWidget(
    @Json(name = "title") val title: String?,
    @Json(name = "visible_tile_count") val visibleTiles: Float?,
    @Json(name = "aspect_ratio") val aspectRatio: Float?,
    @Json(name = "items") val items: List<CategoryTile>?,
    @Json(name = "disable") override val disabled: Boolean?,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
    @Json(name = "eventMeta") override val eventMeta: Map<String, String>? = null,
    @Json(name = "lazy_loading") override var lazyLoading: LazyLoading?,
    var margin: Int? = null,
    override val styling: CustomStyling?,
    var enableScroll: Boolean? = null
) : HomeScreenWidget, CategoryTileWidgetInfo, LazyLoadingSupported, Parcelable {

    /**
     * Each takeIf reads the flag first. For example, visibleTiles of 2.5 arrives as 1 then 2.5 and
     * is read back, while a null arrives as 0 alone, so no float is read and the argument is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { i -> i != 0 }?.let { parcel.readFloat() },
        parcel.readInt().takeIf { i -> i != 0 }?.let { parcel.readFloat() },
        parcel.readInt().takeIf { i -> i != 0 }?.let {
            // The list is written as a count followed by that many tiles, each decoded by
            // CategoryTile.CREATOR in turn.
            val size = parcel.readInt()
            ArrayList<CategoryTile>(size).apply {
                repeat(size) {
                    add(CategoryTile.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt().takeIf { i -> i != 0 }?.let { parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readInt().takeIf { i -> i != 0 }?.let {
            val size = parcel.readInt()
            @Suppress("UNCHECKED_CAST")
            LinkedHashMap<String?, String?>(size).apply {
                // Entries arrive as a key then a value, repeated size times, in the order the
                // write loop produced them.
                repeat(size) {
                    put(parcel.readString(), parcel.readString())
                }
            } as Map<String, String>
        },
        parcel.readInt().takeIf { i -> i != 0 }?.let { parcelableCreator<LazyLoading>().createFromParcel(parcel) },
        parcel.readInt().takeIf { i -> i != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { i -> i != 0 }?.let { CustomStyling.CREATOR.createFromParcel(parcel) },
        parcel.readInt().takeIf { i -> i != 0 }?.let { parcel.readInt() != 0 }
    )

    /**
     * Only a non-null, empty list counts as empty, so a widget with null items is not empty.
     */
    override fun isEmpty() = items?.isEmpty() == true

    override fun tileCount(): Float = visibleTiles ?: 0.0f

    override fun tileAspectRatio(): Float = aspectRatio ?: 0.0f

    override fun tiles(): List<CategoryTileInfo>? = items

    override fun margin(): Int = margin ?: 16

    override fun styling(): CustomStyling = styling ?: CustomStyling(null, null, null, null, null)

    override fun enableScroll(): Boolean = enableScroll ?: false

    override fun title(): String? = title

    override fun enabled(): Boolean = enabled

    override fun getLazyLoadData(): LazyLoading? = lazyLoading

    /**
     * The choice to lazy load rests only on the lazy-loading target URL.
     */
    override fun needToLazyLoad(): Boolean = lazyLoading?.targetUrl.isNotNullAndNotEmpty()

    override fun widgetId(): String? = lazyLoading?.reference_id

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            // run returns the Unit from writeFloat, which is never null, so the elvis branch
            // writes 0 only when the field itself is null.
            visibleTiles?.run {
                writeInt(1)
                writeFloat(this)
            } ?: writeInt(0)
            aspectRatio?.run {
                writeInt(1)
                writeFloat(this)
            } ?: writeInt(0)
            items?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { item ->
                    item.writeToParcel(this, flags)
                }
            } ?: writeInt(0)
            // Booleans travel as a second int, 1 for true and 0 for false, and the constructor
            // turns them back with != 0.
            disabled?.run {
                writeInt(1)
                writeInt(if (this) 1 else 0)
            } ?: writeInt(0)
            // The type string is written without a flag, because writeString and readString carry
            // null themselves.
            writeString(viewTypeForBaseAdapter)
            eventMeta?.run {
                writeInt(1)
                writeInt(size)
                forEach { (key, value) ->
                    writeString(key)
                    writeString(value)
                }
            } ?: writeInt(0)
            lazyLoading?.run {
                writeInt(1)
                // The nested object writes itself into the same parcel, and parcelableCreator
                // reads it back at the matching position.
                writeToParcel(parcel, flags)
            } ?: writeInt(0)
            margin?.run {
                writeInt(1)
                writeInt(this)
            } ?: writeInt(0)
            styling?.run {
                writeInt(1)
                writeToParcel(parcel, flags)
            } ?: writeInt(0)
            enableScroll?.run {
                writeInt(1)
                writeInt(if (this) 1 else 0)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how the Android Parcelable
         * machinery finds it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryTileWidget> {
            override fun createFromParcel(parcel: Parcel): CategoryTileWidget {
                return CategoryTileWidget(parcel)
            }

            override fun newArray(size: Int): Array<CategoryTileWidget?> {
                return arrayOfNulls(size)
            }
        }
        /**
         * Used as the primary constructor's default for viewTypeForBaseAdapter.
         */
        const val TYPE = "TILE_WIDGET"
    }
}
