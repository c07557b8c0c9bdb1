/*
 * Holds a grid-style home-screen widget whose fields are mapped from JSON keys through Moshi, and
 * converts it to and from an Android Parcel. Its accessors serve the grid and lazy-loading
 * interfaces: the row count comes from widgetData with a fallback, lazy loading is needed only
 * when a target URL is present, and the default padding depends on the title. writeToParcel and
 * CREATOR must handle the fields in the same order: title, subtitle, eventMeta, aspectRatio,
 * disabled, items, type, lazyLoading, widgetData, bgColor, styling. Each nullable non-string field
 * is preceded by a 0/1 presence flag.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import app.home.GridWidget2
import app.home.StoreCategoryWidget
import com.calteria.utils.AppHelpers
import com.squareup.moshi.Json
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.store.data.WidgetData
import kotlinx.parcelize.parcelableCreator

data class HomeGridMX(
    val title: String?,
    val subtitle: String?,
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "aspect_ratio") val aspectRatio: Float?,
    @Json(name = "disable") override val disabled: Boolean?,
    val items: List<HomeGridItem>?,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = TYPE,
    @Json(name = "lazy_loading") override var lazyLoading: LazyLoading?,
    val widgetData: WidgetData?,
    @Json(name = "bg_color") val bgColor: String?,
    override val styling: CustomStyling?
) : HomeScreenWidget, GridWidget2, LazyLoadingSupported {

    companion object {
        const val TYPE = "COLLECTION"
        const val DEFAULT_ROW_COUNT = 2
        /**
         * Kotlin evaluates constructor arguments left to right, so the order of the arguments
         * below is the order the parcel is read in, and it must match writeToParcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<HomeGridMX> = object : Parcelable.Creator<HomeGridMX> {

            override fun createFromParcel(parcel: Parcel): HomeGridMX {
                return HomeGridMX(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        mutableMapOf<String, String>().apply {
                            val n = parcel.readInt()
                            for (i in 0 until n) {
                                put(
                                    parcel.readString(),
                                    parcel.readString()
                                )
                            }
                        }
                    },
                    if (parcel.readInt() == 0) null
                    else parcel.readFloat(),
                    if (parcel.readInt() == 0) null
                    else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null
                    else mutableListOf<HomeGridItem>().apply {
                        val n = parcel.readInt()
                        for (i in 0 until n) {
                            add(HomeGridItem.CREATOR.createFromParcel(parcel))
                        }
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else parcelableCreator<LazyLoading>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null
                    else WidgetData.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else CustomStyling.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<HomeGridMX?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Null items returns false. Only a non-null empty list returns true.
     */
    fun isEmpty() = items?.isEmpty() ?: false
    /**
     * This is null when there is no lazyLoading block.
     */
    override fun widgetId() = lazyLoading?.reference_id
    override fun items(): List<StoreCategoryWidget>? = items
    override fun eventMeta(): Map<String, String>? {
        return eventMeta
    }

    override fun title(): String? = title
    /**
     * The widget's own styling is passed to withDefaultPadding together with a default. When the
     * title is non-null and non-empty, the default spacing is 16, 16, 24, 16; otherwise the third
     * value is 0.
     */
    override fun styling(): CustomStyling = AppHelpers.withDefaultPadding(
        styling, if (title().isNotNullAndNotEmpty()) {
            CustomStyling(SpacingStruct(16, 16, 24, 16), null, null, null, null)
        } else {
            CustomStyling(SpacingStruct(16, 16, 0, 16), null, null, null, null)
        }
    )

    fun aspectRatio() = aspectRatio
    fun bgColor() = bgColor

    override fun getLazyLoadData(): LazyLoading? = lazyLoading

    /**
     * This is false when lazyLoading is absent or its targetUrl is null or empty.
     */
    override fun needToLazyLoad(): Boolean = lazyLoading?.targetUrl.isNotNullAndNotEmpty()

    /**
     * If widgetData or its numberOfRows is null, this returns DEFAULT_ROW_COUNT, which is 2.
     */
    override fun rowCount(): Int = widgetData?.numberOfRows ?: DEFAULT_ROW_COUNT

    /**
     * This calls GridWidget2's default column count explicitly through its DefaultImpls helper.
     */
    override fun columnCount(): Int = GridWidget2.DefaultImpls.defaultColumnCount(this)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // The map is written as a flag, its size, and then key and value pairs in iteration order.
        eventMeta.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { (key, value) ->
                    parcel.writeString(key)
                    parcel.writeString(value)
                }
            }
        }
        aspectRatio.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(it)
            }
        }

        disabled.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (it) 1 else 0)
            }
        }

        items.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                // Items are written back to back, each through its own writeToParcel, so the
                // reader must consume them in the same count and order.
                it.forEach { homeScreenWidget ->
                    homeScreenWidget.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(viewTypeForBaseAdapter)
        lazyLoading.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        widgetData.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(bgColor)
        styling.also {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int = 0
}
