/*
 * Holds one category tile read from JSON, exposes it through CategoryTileInfo getters that return
 * the stored fields, and carries it across a Parcel. writeToParcel and CREATOR use the same order:
 * title, subtitle, image URL, overlay, action, event map, disabled flag and view type. The
 * overlay, the map and the flag each get a leading presence int. styling() always builds a new
 * CustomStyling with all five arguments null, and enabled() turns the nullable disabled flag into
 * a plain Boolean.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import `in`.calteria.home.action.HomeScreenAction
import `in`.calteria.home.widgets.categorytiles.interfaces.CategoryTileInfo
import `in`.calteria.home.widgets.categorytiles.interfaces.OverlayTextInfo

data class CategoryTile(
        @Json(name = "title") val title: String?,
        @Json(name = "subtitle") val subtitle: String?,
        @Json(name = "imageUrl") val imageUrl: String,
        @Json(name = "ribbon_banner") val overlay: CategoryOverlayText?,
        @Json(name = "action") val action: HomeScreenAction,
        @Json(name = "eventMeta") override val eventMeta: Map<String, String>?,
        @Json(name = "disable") var disabled: Boolean?,
        @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE
) : Parcelable, CategoryTileInfo {
    companion object {
        /**
         * A tile built without a type keeps this string as its view type.
         */
        private const val TYPE = "CATEGORY_TILE"
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryTile> = object : Parcelable.Creator<CategoryTile> {
            override fun createFromParcel(parcel: Parcel) = CategoryTile(
                    title = parcel.readString(),
                    subtitle = parcel.readString(),
                    imageUrl = parcel.readString(),
                    overlay = if (parcel.readInt() == 0) null else CategoryOverlayText.CREATOR.createFromParcel(parcel),
                    action = parcel.readParcelable(CategoryTile::class.java.classLoader),
                    eventMeta = if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                        LinkedHashMap<String, String>(count).apply {
                            repeat(count) { put(parcel.readString(), parcel.readString()) }
                        }
                    },
                    disabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    viewTypeForBaseAdapter = parcel.readString()
            )

            override fun newArray(size: Int): Array<CategoryTile?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(imageUrl)
        out.writeInt(overlay.let { if (it == null) 0 else 1 })
        overlay?.writeToParcel(out, flags)
        out.writeParcelable(action, flags)
        out.writeInt(eventMeta.let { if (it == null) 0 else 1 })
        // Writes the size after the presence 1, then each entry as key then value, so an empty map
        // costs two ints and no strings.
        eventMeta?.let { it ->
            out.writeInt(it.size)
            it.forEach {
                out.writeString(it.key)
                out.writeString(it.value)
            }
        }
        out.writeInt(disabled.let { if (it == null) 0 else 1 })
        disabled?.let { out.writeInt(if (it) 1 else 0) }
        out.writeString(viewTypeForBaseAdapter)
    }

    //Interface implementation
    override fun styling(): CustomStyling {
        return CustomStyling(null, null, null, null, null)
    }

    override fun title(): String? {
        return title
    }

    override fun subtitle(): String? {
        return subtitle
    }

    override fun imageUrl(): String {
        return imageUrl
    }

    override fun overlayTextInfo(): OverlayTextInfo? {
        return overlay
    }

    override fun action(): HomeScreenAction {
        return action
    }

    /**
     * A missing flag counts as enabled: null and false both give true, and only true gives false.
     */
    override fun enabled(): Boolean {
        return disabled == null || disabled != null && disabled?.not() ?: false
    }

    override fun eventMeta(): Map<String, String>? {
        return eventMeta
    }
}
