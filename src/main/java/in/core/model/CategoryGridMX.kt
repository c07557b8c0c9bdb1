/*
 * Model for a home-screen category grid widget that Moshi fills from JSON and that is passed
 * between Android components as a Parcelable. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them. Each nullable object or number is preceded by an int flag,
 * where 0 means null. The grid interface methods expose the title, items and row count, and
 * styling() adds default child padding.
 */
package `in`.core.model

import android.os.Parcel
import android.os.Parcelable
import com.calteria.utils.AppHelpers
import com.squareup.moshi.Json
import app.home.GridWidget2
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.LazyLoading
import `in`.calteria.home.http.SpacingStruct
import `in`.calteria.store.data.WidgetData

data class CategoryGridMX(
    val title: String?,
    val subtitle: String?,
    @Json(name = "categoryItems") val categoryItems: List<StoreCategoryGridItem>,
    val widgetData: WidgetData?,
    override val eventMeta: Map<String, String>? = null,
    @Json(name = "aspect_ratio") val aspectRatio: Float?,
    @Json(name = "type") override var viewTypeForBaseAdapter: String? = "CATEGORY_GRID_3X",
    @Json(name = "disable") override val disabled: Boolean?,
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable, GridWidget2 {
    /**
     * Reads must mirror writeToParcel step for step, since any extra or missing read shifts every
     * later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        ArrayList<StoreCategoryGridItem>().apply {
            // The item count comes first, followed by that many items; a count of 0 yields an
            // empty list.
            repeat(parcel.readInt()) {
                add(StoreCategoryGridItem.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt().let {
            if (it == 0) null else WidgetData.CREATOR.createFromParcel(
                parcel
            )
        },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                // Wire layout is flag, size, then alternating key and value strings; LinkedHashMap
                // keeps the written order.
                val size = parcel.readInt()
                // readString returns nullable strings, so the map is built as nullable and cast to
                // the declared type.
                @Suppress("UNCHECKED_CAST")
                LinkedHashMap<String?, String?>(size).apply {
                    repeat(size) {
                        this[parcel.readString()] = parcel.readString()
                    }
                } as Map<String, String>
            }
        },
        parcel.readInt().let { if (it == 0) null else parcel.readFloat() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }, parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                CustomStyling.CREATOR.createFromParcel(
                    parcel
                )
            }
        }
    )

    override fun title() = title

    override fun widgetId() = null

    override fun items() = categoryItems

    override fun eventMeta() = eventMeta

    /**
     * Falls back to 3 rows when widgetData or its row count is null.
     */
    override fun rowCount() = widgetData?.numberOfRows ?: 3

    override fun styling(): CustomStyling {
        // A non-empty title switches the third SpacingStruct value from 16 to 24.
        val childPadding = when (title().isNotNullAndNotEmpty()) {
            true -> CustomStyling(
                SpacingStruct(16, 16, 24, 16),
                null,
                null,
                null,
                null
            )

            else -> CustomStyling(
                SpacingStruct(16, 16, 16, 16),
                null,
                null,
                null,
                null
            )
        }
        // The JSON-supplied styling, possibly null, is combined with the padding chosen above.
        return AppHelpers.withDefaultPadding(styling, childPadding)
    }

    override fun getLazyLoadData(): LazyLoading? = null

    /**
     * Uses the interface's default column count rather than a value from this model.
     */
    override fun columnCount(): Int = GridWidget2.DefaultImpls.defaultColumnCount(this)

    /**
     * Matches getLazyLoadData returning null, so the widget renders from its own data only.
     */
    override fun needToLazyLoad() = false
    override fun describeContents() = 0

    /**
     * Order here is the parcel format read by the Parcel constructor; change both together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeInt(categoryItems.size)
        categoryItems.forEach { it.writeToParcel(parcel, flags) }
        if (widgetData == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            widgetData.writeToParcel(parcel, flags)
        }
        if (eventMeta == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(eventMeta.size)
            eventMeta.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
        if (aspectRatio == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeFloat(aspectRatio)
        }
        parcel.writeString(viewTypeForBaseAdapter)
        if (disabled == null) parcel.writeInt(0)
        else run {
            parcel.writeInt(1)
            parcel.writeInt(if (disabled == true) 1 else 0)
        }
        if (styling == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }
    }

    /**
     * Android finds the Parcelable factory through this CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<CategoryGridMX> {
        override fun createFromParcel(parcel: Parcel): CategoryGridMX = CategoryGridMX(parcel)
        override fun newArray(size: Int): Array<CategoryGridMX?> = arrayOfNulls(size)
    }
}
