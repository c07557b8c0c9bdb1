/*
 * Models a home-screen widget, read from JSON through Moshi, that pairs a store header with a grid
 * row of product items. Its accessors serve the HomeScreenWidget, ErrorWidget and
 * LazyLoadingSupported interfaces, mostly by returning constructor properties or by reading
 * widgetData, checkoutData and lazyLoading with defaults when they are absent. Parceling is
 * hand-written: writeToParcel and CREATOR must walk the fields in the same order, with most
 * nullable fields encoded as a 0 or 1 presence int followed by the payload.
 */
package `in`.calteria.home.http

import android.os.Parcel
import android.os.Parcelable
import com.calteria.pojo.sku.ProductItem
import com.calteria.store.http.StoreDetailsResponse
import com.squareup.moshi.Json
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.store.data.ActionButton
import `in`.calteria.store.data.WidgetData
import app.home.ErrorWidget
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.parcelize.parcelableCreator

data class HeaderWithProductGridRowXWidget(

    @Json(name = "type") override var viewTypeForBaseAdapter: String?,
    @Json(name = "productItems") val items: List<ProductItem>?,
    val title: String,
    val bgColor: String?,
    override val eventMeta: Map<String, String>? = null,
    val header: StoreHeader,
        @Json(name = "emptyItemText")
    val errorText: TextDetails?,
    val widgetData: WidgetData?,
    val checkoutData: StoreDetailsResponse?,
    @Json(name = "disable")
    override val disabled: Boolean?,
    var refreshProductItems: Boolean? = false,
    @Json(name = "lazy_loading")
    override var lazyLoading: LazyLoading?,
    override val styling: CustomStyling?
) : HomeScreenWidget, Parcelable, ErrorWidget, LazyLoadingSupported {

    /**
     * When widgetData or its row count is missing, the widget reports a single row.
     */
    override fun numberOfRows(): Int = widgetData?.numberOfRows ?: 1

    /**
     * The id comes from the lazy-loading reference, so it is null whenever lazyLoading is null.
     */
    override fun widgetId(): String? = lazyLoading?.reference_id

    override fun needToLazyLoad(): Boolean = false

    override fun widgetName(): String? = widgetData?.widgetName

    override fun getScrollType(): String? = widgetData?.scrollBehaviour

    override fun items(): List<ProductItem>? = items

    override fun refreshProductItems(): Boolean = refreshProductItems ?: false

    /**
     * True only when at least one item both shows disclaimer text and carries
     * extraMetaSkuInformation; a null list gives false.
     */
    override fun containsDiscountItems(): Boolean =
        items?.any { it.showDisclaimerText() && (it.extraMetaSkuInformation != null) } ?: false

    override fun containsVariant(): Boolean =
        items?.any {
            it.hasVariants()
        } ?: false

    override fun subtag(): String? = checkoutData?.subTag

    override fun tag(): String? = checkoutData?.tag

    /**
     * The subtitle is not stored on this widget; it comes from the default fallback string that
     * app.home.ProductListWidget computes for it.
     */
    override fun subtitle(): String? = app.home.ProductListWidget.DefaultImpls.defaultFallbackString(this)

    override fun title(): String = title

    override fun headerData(): StoreHeader = header

    override fun eventMeta(): Map<String, String>? = eventMeta

    override fun errorText(): TextDetails? = errorText

    /**
     * Thumbnails default to shown when widgetData or its showThumbnails flag is absent.
     */
    override fun containsItemImage(): Boolean = widgetData?.showThumbnails ?: true

    /**
     * Only the first item's layoutType decides the result, and any value other than "LIST" counts
     * as horizontal: a first item with layoutType "GRID" gives "1", while a null or empty list
     * gives "0".
     */
    override fun isHorizontalOrientation() =
        if (items.isNotNullAndNotEmpty() && items!![0]!!.layoutType != "LIST") "1" else "0"

    override fun styling(): CustomStyling {
        // Without server styling, a CustomStyling whose five arguments are all null is returned
        // instead of null.
        return styling ?: CustomStyling(null, null, null, null, null)
    }

    override fun getLazyLoadData(): LazyLoading? {
        return lazyLoading
    }

    companion object {
        const val TYPE = "STORE_HEADER_GRID_ROW_X"

        @JvmField
        val CREATOR: Parcelable.Creator<HeaderWithProductGridRowXWidget> =
            object : Parcelable.Creator<HeaderWithProductGridRowXWidget> {
                // Arguments are read in the constructor's order, which must match the write order
                // in writeToParcel exactly, or every later field is read from the wrong bytes.
                override fun createFromParcel(source: Parcel): HeaderWithProductGridRowXWidget =
                    HeaderWithProductGridRowXWidget(
                        source.readString(), // viewTypeForBaseAdapter
                        if (source.readInt() == 0) null else source.readInt().let { size ->
                            ArrayList<ProductItem>(size).apply {
                                repeat(size) { add(ProductItem.CREATOR.createFromParcel(source)) }
                            }
                        }, // items
                        source.readString()!!, // title
                        source.readString(), // bgColor
                        if (source.readInt() == 0) null else source.readInt().let { size ->
                            LinkedHashMap<String?, String?>(size).apply {
                                // Keys and values are read in alternating pairs, and LinkedHashMap
                                // keeps the order in which they were written.
                                repeat(size) { put(source.readString(), source.readString()) }
                            } as Map<String, String>
                        }, // eventMeta
                        parcelableCreator<StoreHeader>().createFromParcel(source), // header
                        if (source.readInt() == 0) null else TextDetails.CREATOR.createFromParcel(source), // errorText
                        if (source.readInt() == 0) null else WidgetData.CREATOR.createFromParcel(source), // widgetData
                        if (source.readInt() == 0) null else StoreDetailsResponse.CREATOR.createFromParcel(
                            source
                        ), // checkoutData
                        if (source.readInt() == 0) null else source.readInt() != 0, // disabled
                        if (source.readInt() == 0) null else source.readInt() != 0, // refreshProductItems
                        if (source.readInt() == 0) null else parcelableCreator<LazyLoading>().createFromParcel(source), // lazyLoading
                        if (source.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(source),

                        )

                override fun newArray(size: Int): Array<HeaderWithProductGridRowXWidget?> =
                    arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) = with(dest) {
        // viewTypeForBaseAdapter and bgColor need no presence flag, because Parcel.writeString
        // already records a null string.
        writeString(viewTypeForBaseAdapter)
        if (items == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The count follows the presence flag so that the reader can size its ArrayList and
            // know how many items to read.
            writeInt(items.size)
            items.forEach {
                it.writeToParcel(this, flags)
            }
        }

        writeString(title)
        writeString(bgColor)

        if (eventMeta == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(eventMeta.size)
            eventMeta.forEach {
                writeString(it.key)
                writeString(it.value)
            }
        }

        // The header is written without a flag, and the reader depends on that.
        header.writeToParcel(dest, flags)

        if (errorText == null) {
            writeInt(0)
        } else {
            writeInt(1)
            errorText?.writeToParcel(this, flags)
        }

        if (widgetData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            widgetData.writeToParcel(dest, flags)
        }

        if (checkoutData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            checkoutData.writeToParcel(dest, flags)
        }

        if (disabled == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (disabled) 1 else 0)
        }

        if (refreshProductItems == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (refreshProductItems as Boolean) 1 else 0)
        }
        if (lazyLoading != null) {
            writeInt(1)
            lazyLoading?.writeToParcel(this, flags)
        } else {
            writeInt(0)
        }
        // Because writeToParcel returns Unit rather than null, the elvis branch runs only when
        // styling is null, so exactly one presence int is written.
        styling?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
    }

    override fun enabled(): Boolean = super.enabled()

    /**
     * The qualifier picks the HomeScreenWidget implementation of hashKey among the inherited
     * supertypes.
     */
    override fun hashKey(): String = super<HomeScreenWidget>.hashKey()

    /**
     * The action button is taken from widgetData, so it is null when widgetData is null.
     */
    override fun actionButton(): ActionButton? = widgetData?.actionButton

    fun checkoutDataMap(): Map<String, StoreDetailsResponse>? = null

    override fun equals() {
        super<HomeScreenWidget>.equals()
    }

    fun bgColor(): String? =
        bgColor

    override val id: String? get() =
        super.id

    override fun type(): ComponentType =
        super.type()
}
