/*
 * Models a home-screen row of product items built from JSON through Moshi field names, and serves
 * it to list code through the ProductListWidget and lazy-loading interface methods. Most accessors
 * read straight from items, widgetData or lazyLoading and fall back to a fixed value when that
 * data is null. writeToParcel and CREATOR.createFromParcel must visit the constructor fields in
 * the same order, with each nullable non-string field preceded by a 0/1 presence int, so adding or
 * reordering a field needs matching edits in both. resetMaxedOutItem changes a ProductItem in
 * place instead of building a new list.
 */
package `in`.core.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.home.ProductListWidget
import com.calteria.pojo.sku.ProductItem
import com.calteria.store.http.StoreDetailsResponse
import com.calteria.utils.AppHelpers
import com.squareup.moshi.Json
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.home.http.CustomStyling
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.LazyLoading
import `in`.calteria.home.http.LazyLoadingSupported
import `in`.calteria.home.http.SpacingStruct
import `in`.calteria.store.data.ActionButton
import `in`.calteria.store.data.WidgetData

data class ProductGridRowXWidget(
    override val eventMeta: Map<String, String>?,
    @Json(name = "productItems") val items: List<ProductItem>?,
    val title: String?, val subtitle: String?, val bgColor: String?,
    @Json(name = "type") override var viewTypeForBaseAdapter: String?,
    val widgetData: WidgetData?,
    @Json(name = "disable") override val disabled: Boolean?,
    val checkoutDataMap: Map<String, StoreDetailsResponse>?,
    var refreshProductItems: Boolean? = null,
    @Json(name = "lazy_loading") override var lazyLoading: LazyLoading?,
    override val styling: CustomStyling?,
    val aspectRatio: Float = 0.75f,
    val noOfItems: Float = 2.5f
) : ProductListWidget, LazyLoadingSupported, Parcelable, HomeScreenWidget {
    /**
     * Counts items whose maxedOut flag is set; a null list counts as 0.
     */
    fun countMaxedOutItems(): Int = items?.count { it.maxedOut } ?: 0

    /**
     * Returns "0" when items is null or empty or the first item's layoutType is "LIST", otherwise
     * "1"; only the first item is checked, so a first item with any other layoutType gives "1"
     * whatever the rest hold.
     */
    override fun isHorizontalOrientation(): String = if (items.isNullOrEmpty() || items[0].layoutType == "LIST") "0" else "1"

    override fun actionButton(): ActionButton? = widgetData?.actionButton

    override fun widgetId(): String? = lazyLoading?.reference_id

    /**
     * Lazy loading is needed only when targetUrl is present and non-empty; a lazyLoading object
     * without a URL yields false.
     */
    override fun needToLazyLoad(): Boolean = lazyLoading?.targetUrl.isNotNullAndNotEmpty()

    override fun getLazyLoadData(): LazyLoading? = lazyLoading

    override fun getScrollType(): String? = widgetData?.scrollBehaviour

    /**
     * True only if some item both shows disclaimer text and carries extraMetaSkuInformation; a
     * null list gives false.
     */
    override fun containsDiscountItems(): Boolean =
        items?.any { it.showDisclaimerText() && (it.extraMetaSkuInformation != null) } ?: false

    override fun containsVariant(): Boolean = items?.any { it.hasVariants() } ?: false

    /**
     * Thumbnails default to shown when widgetData or its flag is missing.
     */
    override fun containsItemImage(): Boolean = widgetData?.showThumbnails ?: true

    /**
     * Defaults to a single row when widgetData or numberOfRows is absent.
     */
    override fun numberOfRows(): Int = widgetData?.numberOfRows ?: 1

    override fun refreshProductItems(): Boolean = refreshProductItems ?: false

    override fun eventMeta(): Map<String, String>? = eventMeta

    override fun title(): String? = title

    override fun widgetName(): String? = widgetData?.widgetName

    override fun subtitle(): String? = subtitle

    override fun items(): List<ProductItem>? = items

    /**
     * Builds styling from the server padding with per-side defaults, then hands a title-dependent
     * fallback to AppHelpers.withDefaultPadding.
     */
    override fun styling(): CustomStyling {
        // Copies the server styling and fills each missing padding side with left 16, right 16,
        // top 0, bottom 16; for example padding(left=8, others null) becomes (8, 16, 0, 16). When
        // styling itself is null this value stays null.
        val defaultStyling = styling?.copy(
            padding = SpacingStruct(
                styling.padding?.left ?: 16, styling.padding?.right ?: 16,
                styling.padding?.top ?: 0, styling.padding?.bottom ?: 16
            )
        )
        // With a title the fallback adds 24 of top padding; without one the top is 0, while the
        // other sides stay 16.
        val defaultStylingWithTitle = CustomStyling(SpacingStruct(16, 16, 24, 16), null, null, null, null)
        val defaultStylingWithOutTitle = CustomStyling(SpacingStruct(16, 16, 0, 16), null, null, null, null)
        return AppHelpers.withDefaultPadding(
            defaultStyling,
            if (title().isNotNullAndNotEmpty()) defaultStylingWithTitle else defaultStylingWithOutTitle
        )
    }

    /**
     * Finds the first maxed-out item matching both skuId and dzid, clears its maxedOut flag and
     * returns it, or returns null if none matches. The item is changed in place, so any holder of
     * the same ProductItem sees the change.
     */
    fun resetMaxedOutItem(skuId: String?, dzid: String?): ProductItem? {
        val result = items?.find { it.maxedOut && it.skuId == skuId && it.dzid == dzid }
        result?.apply {
            this.maxedOut = false
        }
        return result
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence int, then entry count, then key and value strings per entry; createFromParcel
        // reads them back in exactly this order.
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
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            // Items are written inline with no per-item flag, so the reader must call
            // ProductItem.CREATOR exactly size times.
            items.forEach { it.writeToParcel(parcel, flags) }
        }
        // Parcel.writeString accepts null itself, so strings need no presence int.
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(bgColor)
        parcel.writeString(viewTypeForBaseAdapter)
        if (widgetData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            widgetData.writeToParcel(parcel, flags)
        }
        // A nullable Boolean takes two ints: the presence flag, then 1 for true or 0 for false.
        if (disabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (disabled) 1 else 0)
        }
        if (checkoutDataMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(checkoutDataMap.size)
            for ((key, value) in checkoutDataMap) {
                parcel.writeString(key)
                value.writeToParcel(parcel, flags)
            }
        }
        // The local copy lets the mutable property smart-cast to non-null inside the branch.
        val refreshProductItems = this.refreshProductItems
        if (refreshProductItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (refreshProductItems) 1 else 0)
        }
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
        // Both floats are non-null and written last, matching the final two readFloat calls.
        parcel.writeFloat(aspectRatio)
        parcel.writeFloat(noOfItems)
    }

    /**
     * Naming the companion CREATOR exposes it as the static Parcelable.Creator that Android looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<ProductGridRowXWidget> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ProductGridRowXWidget {
            // map entries are read back as written, without null checks
            return ProductGridRowXWidget(
                if (parcel.readInt() == 0) null else {
                    // A LinkedHashMap keeps the entries in the order they were written; the cast
                    // to non-null types is unchecked.
                    val size = parcel.readInt()
                    val temp = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        temp[parcel.readString()] = parcel.readString()
                    }
                    temp as Map<String, String>
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // Presized to the written count, then filled with exactly that many items.
                    val temp = ArrayList<ProductItem>(size)
                    repeat(size) {
                        temp.add(
                            ProductItem.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                    temp
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else WidgetData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // Each value is read through StoreDetailsResponse.CREATOR right after its key,
                    // mirroring the write loop.
                    val temp = LinkedHashMap<String?, StoreDetailsResponse>(size)
                    repeat(size) {
                        temp[parcel.readString()] =
                            StoreDetailsResponse.CREATOR.createFromParcel(parcel)
                    }
                    temp as Map<String, StoreDetailsResponse>
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcelableCreator<LazyLoading>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CustomStyling.CREATOR.createFromParcel(parcel),
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        /**
         * Returns a null-filled array of the requested size, as the Creator contract expects.
         */
        override fun newArray(size: Int): Array<ProductGridRowXWidget?> {
            return arrayOfNulls(size)
        }
    }
}
