/*
 * Holds a home-screen list of product items with a title, event metadata, SearchWidgetData, a
 * disabled flag, a view type and styling, exposed through ItemsWidget accessors. rowCount is taken
 * from widgetData.numberOfRows. Parceling is written by hand, with writeToParcel and
 * createFromParcel keeping the same field order. The product list is prefixed by its size, and
 * nullable objects get a 0 or 1 marker.
 */
package `in`.core.model

import android.os.Parcel
import android.os.Parcelable
import app.home.ItemsWidget
import com.calteria.pojo.sku.ProductItem
import com.squareup.moshi.Json
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import java.util.LinkedHashMap

data class StoreSearchList(
    val title: String?,
    val productItems: List<ProductItem>,
    override val eventMeta: Map<String, String>? = null,
    val widgetData: SearchWidgetData,
    @Json(name = "disable")
    override val disabled: Boolean?,
    @Json(name = "type")
    override var viewTypeForBaseAdapter: String? = null,
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable, ItemsWidget {

    override fun title(): String? {
        return title
    }

    override fun items(): List<ProductItem> {
        return productItems
    }

    override fun rowCount(): Int {
        return widgetData.numberOfRows
    }

    /**
     * Falls back to a CustomStyling with every part null, so callers always receive a non-null
     * value.
     */
    override fun styling(): CustomStyling {
        return styling ?: CustomStyling(
            padding = null,
            margin = null,
            roundedCorners = null,
            background = null,
            border = null
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // Size first, then each item's own payload with no per-item marker, so list entries cannot
        // be null: two items write 2 followed by two item payloads.
        parcel.writeInt(productItems.size)
        productItems.forEach { it.writeToParcel(parcel, flags) }
        // Same layout as the map in StoreCategoryGridItem: marker, size, then key and value pairs.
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
        // widgetData is non-null and written with no marker, so the reader calls
        // SearchWidgetData.CREATOR directly.
        widgetData.writeToParcel(parcel, flags)
        // A present value writes marker 1 and then 1 or 0; null writes only 0.
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (disabled) 1 else 0)
        }
        parcel.writeString(viewTypeForBaseAdapter)

        if (styling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            styling.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<StoreSearchList> {
        override fun createFromParcel(parcel: Parcel): StoreSearchList {
            val title = parcel.readString()

            val listSize = parcel.readInt()
            // Presized to the stored count; items are rebuilt in written order by
            // ProductItem.CREATOR.
            val productItems = ArrayList<ProductItem>(listSize)
            repeat(listSize) {
                productItems.add(ProductItem.CREATOR.createFromParcel(parcel))
            }

            val eventMeta =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val mapSize = parcel.readInt()
                    val nMap = LinkedHashMap<String, String>(mapSize)
                    repeat(mapSize) {
                        nMap.put(parcel.readString()!!, parcel.readString()!!)
                    }
                    nMap
                }

            val widgetData = SearchWidgetData.CREATOR.createFromParcel(parcel)

            val disabledResult = parcel.readInt()
            val disabled =
                if (disabledResult == 0) {
                    null
                } else
                    parcel.readInt() != 0

            val viewType = parcel.readString()

            // This int is styling's presence marker, not a count; any nonzero value means present.
            val stylingSize = parcel.readInt()
            val styling = if (stylingSize != 0) {
                CustomStyling.CREATOR.createFromParcel(parcel)
            } else {
                null
            }
            // Arguments follow the constructor positions, which match the read order.
            return StoreSearchList(
                title,
                productItems,
                eventMeta,
                widgetData,
                disabled,
                viewType,
                styling
            )
        }

        override fun newArray(size: Int): Array<StoreSearchList?> {
            return arrayOfNulls(size)
        }
    }
}
