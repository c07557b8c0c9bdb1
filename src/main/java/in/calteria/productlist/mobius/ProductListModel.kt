/*
 * Immutable state for a paginated product list screen: request state, the widgets loaded so far,
 * the paging cursor, cart items, and progress on a buy-X-get-Y or store-category offer. Each
 * transition returns a modified copy. `getProductListPage` starts a load, and `apiSuccess`,
 * `apiFailure` or `handleDuplicatePage` finish it. These methods use a null `lastPageIdentifier`
 * to mean the first page, so a reset must clear it before a fresh load. The cart layer pushes
 * items in through `assignCartItems`. The offer helpers build progress slots, unlock checks and
 * notification text from those items together with `offerDetails` and `cartInfo`. Parceling is
 * written by hand, so the write and read sides must list fields in the same order.
 */
package `in`.calteria.productlist.mobius

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import cart.CartStore
import combo.CartItemAddListener
import com.calteria.pojo.SpanText
import com.calteria.pojo.cart.CartItem
import com.calteria.store.http.StoreDetailsResponse
import `in`.core.model.LoadingWidget
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.extensions.conditional
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.extensions.isNull
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.ListSkuWidget
import `in`.calteria.home.http.PageErrorWidget
import `in`.calteria.productlist.OfferTypes
import `in`.calteria.productlist.data.BxgyOfferInfo
import `in`.calteria.productlist.data.BxgyOfferProgressItem
import `in`.calteria.productlist.data.CartInfo
import `in`.calteria.productlist.data.OfferDetails
import `in`.calteria.productlist.data.OfferNotifObj
import `in`.calteria.productlist.data.ProductListHeader
import `in`.calteria.productlist.data.ProductListResponse
import `in`.calteria.productlist.data.ProductListScreenData
import `in`.calteria.store.data.StoreInfo
import `in`.calteria.store.data.StoreScreenContext
import kotlin.math.ceil
import kotlin.math.min

/**
 * Implements the cart store and add-listener contracts by returning updated copies.
 * `initialCartItems` is a snapshot of the first non-null cart, used by `isCartModified`.
 * `addedBxgyItemsList` holds one progress slot per required unit of the offer.
 */
data class ProductListModel(
    val screenData: ProductListScreenData,
    val productListApiState: AsyncOp = AsyncOp.IDLE,
    val currentCartItems: List<CartItem>? = null,
    val header: ProductListHeader? = null,
    val productListErrorResponse: Throwable? = null,
    val comboBottomSheetShown: Boolean = false,
    val productListResponse: ProductListResponse? = null,
    val canLoadNext: Boolean = false,
    val lastPageIdentifier: String? = null,
    override val cartContext: CartContext? = null,
    val storeInfo: StoreInfo? = null,
    val storeContext: StoreScreenContext? = null,
    val flowSubtag: String? = null,
    val bxgyOfferInfo: BxgyOfferInfo? = null,
    val addedBxgyItemsList: ArrayList<BxgyOfferProgressItem>? = null,
    val offerType: String? = null,
    val offerDetails: OfferDetails? = null,
    val cartInfo: CartInfo? = null,
    val initialCartItems: List<CartItem>? = null,
    val isRevampSnackbarInitialized: Boolean = false,
    val isFirstPage: Boolean = true
) : Parcelable, CartStore, CartItemAddListener {

    companion object {
        /**
         * Progress lists with more than 8 X slots get a scroll position. With 8 or fewer,
         * `getBxgyOfferProgressPositionToScrollTo` returns null.
         */
        private const val SCROLL_THRESHOLD = 8
        /**
         * A Double, so the percentage division in `getTotalSaving` keeps its fraction before
         * rounding up.
         */
        private const val PERCENT_BASE = 100.0
        /**
         * Reads fields in exactly the order `writeToParcel` writes them, so a field added to one
         * side must be added at the same spot in the other. Each nullable parcelable or list comes
         * after an int flag, where 0 means null and nothing more follows for it.
         */
        @JvmField val CREATOR: Parcelable.Creator<ProductListModel> =
            object : Parcelable.Creator<ProductListModel> {
                override fun createFromParcel(parcel: Parcel): ProductListModel = ProductListModel(
                    ProductListScreenData.CREATOR.createFromParcel(parcel),
                    AsyncOp.valueOf(parcel.readString()),
                    if (parcel.readInt() == 0) null else {
                        // A list is stored as its size followed by each item. A size of 2 reads
                        // two `CartItem`s in a row.
                        val size = parcel.readInt()
                        val result = ArrayList<CartItem>(size)
                        for (index in 0 until size) {
                            result.add(CartItem.CREATOR.createFromParcel(parcel))
                        }
                        result
                    },
                    if (parcel.readInt() == 0) null else parcelableCreator<ProductListHeader>().createFromParcel(
                        parcel
                    ),
                    parcel.readSerializable() as Throwable?,
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else ProductListResponse.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else CartContext.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<StoreInfo>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<StoreScreenContext>().createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else BxgyOfferInfo.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else {
                        // Reads the offer progress slots in the same size-then-items layout used
                        // for cart lists.
                        val size = parcel.readInt()
                        val result = ArrayList<BxgyOfferProgressItem>(size)
                        for (item in 0 until size) {
                            result.add(parcelableCreator<BxgyOfferProgressItem>().createFromParcel(parcel))
                        }
                        result
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<OfferDetails>().createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else parcelableCreator<CartInfo>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else {
                        // Rebuilds the `initialCartItems` snapshot so `isCartModified` keeps
                        // comparing against the same baseline after restore.
                        val size = parcel.readInt()
                        val result = ArrayList<CartItem>(size)
                        for (index in 0 until size) {
                            result.add(CartItem.CREATOR.createFromParcel(parcel))
                        }
                        result
                    },
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )

                // Required by the `Parcelable.Creator` contract. The slots start null.
                override fun newArray(size: Int): Array<ProductListModel?> =
                    Array(size) { null }
            }

        /**
         * Every other field takes its default: IDLE request state, no cart, no response, and
         * `isFirstPage` true.
         */
        fun initialModel(productListScreenData: ProductListScreenData) =
            ProductListModel(productListScreenData)

        /**
         * `currentCartItems` is passed as null on purpose, so the first later `assignCartItems`
         * call still captures `initialCartItems`.
         */
        fun withData(
            header: ProductListHeader?,
            throwable: Throwable?,
            productListApiState: AsyncOp = AsyncOp.IDLE,
            productListScreenData: ProductListScreenData
        ) =
            ProductListModel(
                productListScreenData,
                productListApiState,
                null,
                header,
                throwable
            )
    }

    /**
     * The baseline is captured only when no cart was assigned before. For example, a first call
     * with [A×1] sets both lists to [A×1]. A second call with [A×2] updates only
     * `currentCartItems`, so `isCartModified` reports true.
     */
    override fun assignCartItems(list: List<CartItem>): CartStore {
        return copy(
            currentCartItems = list,
            initialCartItems = if (currentCartItems.isNull() && list.isNotNull()) {
                list
            } else {
                this.initialCartItems
            }
        )
    }

    /**
     * Returns null until `storeInfo` is set, which only a first-page `apiSuccess` does. Missing
     * store id, name or subtag become empty strings.
     */
    override fun formAndFetchCartContextForCurrentStore(storeDetails: StoreDetailsResponse?): CartContext? {
        return storeInfo?.let { storeInfo ->
            CartContext(
                storeInfo.dzid ?: "",
                storeInfo.storeName ?: "",
                screenData.taskSession,
                null,
                screenData.source,
                storeContext?.discountOptions,
                null,
                flowSubtag ?: "",
                storeInfo.storeName ?: "",
                storeContext
            )
        }
    }

    /**
     * Takes the first cart item's `cartDzid` as the id for the whole cart. Returns null for a null
     * or empty cart.
     */
    override fun getCurrentCartDzId(): String? = when {
        !currentCartItems.isNotNullAndNotEmpty() -> null
        else -> currentCartItems!![0].cartDzid
    }

    /**
     * Returns a copy, so the caller must keep the returned listener to see the new status.
     */
    override fun updateComboBottomSheetStatus(status: Boolean): CartItemAddListener =
        copy(comboBottomSheetShown = status)

    /**
     * This model never asks the add flow to fire a first-item or on-add trigger.
     */
    override fun triggerFirstItemAdd(): Boolean = false

    override fun needTriggerOnCartItemAdd(): Boolean = false

    override fun currentCartItems(): List<CartItem>? =
        this.currentCartItems

    override fun getComboBottomSheetStatus(): Boolean =
        this.comboBottomSheetShown

    /**
     * Returns this same instance whatever `forceRefresh` is. This model does not reload the cart
     * by itself.
     */
    override fun refreshCartItems(forceRefresh: Boolean): CartStore = this

    override fun describeContents(): Int = 0

    /**
     * Write order here must match the argument order in `CREATOR.createFromParcel`, field for
     * field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        screenData.writeToParcel(out, flags)
        out.writeString(productListApiState.name)
        currentCartItems?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { cartItem -> cartItem.writeToParcel(out, flags) }
        } ?: out.writeInt(0)
        header?.let {
            out.writeInt(1)
            header.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        // The error is written with no presence flag. `readSerializable` on the read side returns
        // null when it was null.
        out.writeSerializable(productListErrorResponse)
        out.writeInt(if (comboBottomSheetShown) 1 else 0)
        productListResponse?.let {
            out.writeInt(1)
            productListResponse.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeInt(if (canLoadNext) 1 else 0)
        out.writeString(lastPageIdentifier)
        cartContext?.let {
            out.writeInt(1)
            cartContext.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        storeInfo?.let {
            out.writeInt(1)
            storeInfo.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        storeContext?.let {
            out.writeInt(1)
            storeContext.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        out.writeString(flowSubtag)
        bxgyOfferInfo?.let {
            out.writeInt(1)
            bxgyOfferInfo.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        addedBxgyItemsList?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(out, flags) }
        } ?: out.writeInt(0)
        out.writeString(offerType)
        offerDetails?.let {
            out.writeInt(1)
            offerDetails.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        cartInfo?.let {
            out.writeInt(1)
            cartInfo.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        initialCartItems.let {
            if (it != null) {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach { cartItem -> cartItem.writeToParcel(out, flags) }
            } else {
                out.writeInt(0)
            }
        }
        out.writeInt(if (isRevampSnackbarInitialized) 1 else 0)
        out.writeInt(if (isFirstPage) 1 else 0)
    }

    /**
     * The flag is sticky. Only the string "1" turns it on; any other value, including null, keeps
     * the current value. So once true, it never turns false here.
     */
    fun updateRevampSnackbarData(financialBreakupRevamp: String?) =
        copy(isRevampSnackbarInitialized = when {
            financialBreakupRevamp == "1" -> true
            else -> isRevampSnackbarInitialized
        })

    /**
     * For the next page, this keeps the loaded widgets, drops any trailing loader or error, and
     * appends one `LoadingWidget` as a footer. A reset instead clears the header, response and
     * cursor, so the next `apiSuccess` takes its first-page branch. If no response is loaded yet,
     * the widget list stays null.
     */
    fun getProductListPage(resetPage: Boolean): ProductListModel {
        return if (!resetPage) {
            val updatedList = productListResponse?.widgets?.toMutableList()
            // Removing before adding keeps at most one loader in the list, even if this is called
            // twice before a response arrives.
            updatedList.removeLoadingWidget()
            updatedList.removeErrorWidget()
            updatedList?.add(
                LoadingWidget(
                    "LoaderWidget",
                    false,
                    mapOf("widget_hashkey" to "LoaderWidget")
                )
            )
            copy(
                productListApiState = AsyncOp.IN_FLIGHT,
                productListResponse = productListResponse?.copy(widgets = updatedList)
            )
        } else {
            copy(
                productListApiState = AsyncOp.IN_FLIGHT,
                header = null,
                productListResponse = null,
                lastPageIdentifier = null,
                isFirstPage = true
            )
        }
    }

    /**
     * Counts units across eligible store-category items, treating a null count as 0.
     */
    private fun getItemModified(): Int =
        getEligibleStoreCategoryCouponCartItems().sumOf { it.count ?: 0 }

    /**
     * Sums the amounts of eligible store-category items, treating a null amount as 0.
     */
    private fun getTotalAmountAdded(): Int =
        getEligibleStoreCategoryCouponCartItems().sumOf { it.amount ?: 0 }

    /**
     * An empty or null id from the screen data both come back as null.
     */
    override fun dzId(): String? {
        return if (screenData.dzid.isNotNullAndNotEmpty()) {
            screenData.dzid
        } else {
            null
        }
    }

    /**
     * `isFirstPage` defaults to false, so a caller that leaves it out marks the model as not on
     * the first page.
     */
    fun setNetworkState(networkState: AsyncOp, isFirstPage: Boolean = false): ProductListModel =
        copy(
            productListApiState = networkState,
            isFirstPage = isFirstPage
        )

    /**
     * A non-null `lastPageIdentifier` means a later page: the new widgets are appended after the
     * loader and error are removed, and the header and store data stay as they were. For example,
     * [W1, W2, Loader] plus data [W3] gives [W1, W2, W3]. A null identifier means the first page:
     * the whole response replaces the old one and supplies the header, store info, context and
     * subtag.
     */
    fun apiSuccess(
        data: ProductListResponse
    ): ProductListModel {
        val updatedList = this.productListResponse?.widgets?.toMutableList()
        return if (lastPageIdentifier != null) {
            updatedList.removeLoadingWidget()
            updatedList.removeErrorWidget()
            // If no earlier response exists, `updatedList` is null and the new widgets are not
            // kept.
            data.widgets?.let { updatedList?.addAll(it) }
            copy(
                productListApiState = AsyncOp.SUCCESS,
                productListErrorResponse = null,
                productListResponse = this.productListResponse?.copy(widgets = updatedList),
                canLoadNext = data.containsNextPage ?: false,
                lastPageIdentifier = data.pageIdentifier
            )
        } else {
            copy(
                productListApiState = AsyncOp.SUCCESS,
                header = data.header,
                productListErrorResponse = null,
                productListResponse = data,
                canLoadNext = data.containsNextPage ?: false,
                lastPageIdentifier = data.pageIdentifier,
                storeInfo = data.storeInfo,
                storeContext = data.context,
                flowSubtag = data.flowSubtag
            )
        }
    }

    /**
     * A later-page failure keeps the loaded widgets and swaps the trailing loader for a single
     * `PageErrorWidget` footer. A first-page failure clears the content and store data and keeps
     * only the error.
     */
    fun apiFailure(errorResponse: Throwable): ProductListModel {
        val updatedList = this.productListResponse?.widgets?.toMutableList()
        return if (lastPageIdentifier != null) {
            updatedList.removeLoadingWidget()
            updatedList.removeErrorWidget()
            updatedList?.add(PageErrorWidget())
            return copy(
                productListApiState = AsyncOp.FAILURE,
                productListErrorResponse = errorResponse,
                productListResponse = productListResponse?.copy(widgets = updatedList)
            )
        } else {
            copy(
                productListApiState = AsyncOp.FAILURE,
                header = null,
                productListErrorResponse = errorResponse,
                productListResponse = null,
                storeInfo = null,
                storeContext = null,
                flowSubtag = null
            )
        }
    }

    /**
     * Drops the loader and marks success, but keeps `canLoadNext` and `lastPageIdentifier`
     * unchanged, unlike `apiSuccess`.
     */
    fun handleDuplicatePage(): ProductListModel {
        val updatedList = this.productListResponse?.widgets?.toMutableList()
        updatedList.removeLoadingWidget()
        return copy(
            productListApiState = AsyncOp.SUCCESS,
            productListResponse = productListResponse?.copy(widgets = updatedList)
        )
    }

    /**
     * The progress slots are rebuilt empty, so earlier slot assignments are lost until
     * `updateBxgyOfferProgressItemsList` runs again.
     */
    fun setBxgyOfferData(response: ProductListResponse): ProductListModel {
        val bxgyOfferInfo = response.bxgyOfferInfo
        val addedBxgyItemsList = initBxgyOfferProgressListWithEmptyItems(response.bxgyOfferInfo)
        val cartInfo = response.cartInfo
        return copy(
            bxgyOfferInfo = bxgyOfferInfo,
            addedBxgyItemsList = addedBxgyItemsList,
            offerDetails = response.offerDetails,
            cartInfo = cartInfo
        )
    }

    override fun updateExistingCartContext(cartContext: CartContext): CartStore =
        copy(cartContext = cartContext)

    /**
     * Removes only the last `PageErrorWidget`. Does nothing on a null list or when there is no
     * match.
     */
    private fun MutableList<HomeScreenWidget>?.removeErrorWidget() {
        val errorWidgetIndex = this?.indexOfLast { it is PageErrorWidget } ?: -1
        if (errorWidgetIndex != -1) {
            this?.removeAt(errorWidgetIndex)
        }
    }

    /**
     * Removes only the last `LoadingWidget`, so an earlier loader would stay.
     */
    private fun MutableList<HomeScreenWidget>?.removeLoadingWidget() {
        val loadingWidgetIndex = this?.indexOfLast { it is LoadingWidget } ?: -1
        if (loadingWidgetIndex != -1) {
            this?.removeAt(loadingWidgetIndex)
        }
    }

    /*** BXGY OFFER view data ***/

    private fun initBxgyOfferProgressListWithEmptyItems(bxgyOfferInfo: BxgyOfferInfo?): ArrayList<BxgyOfferProgressItem>? {
        // Only BUY_X_ITEMS offers get slots: one per unit for each xy entry, numbered from 1 to
        // `xVal`. For example, xy = [{xVal 3}] gives slots (1,3), (2,3) and (3,3).
        val bxgyOfferItems = ArrayList<BxgyOfferProgressItem>()
        bxgyOfferInfo?.takeIf { it.xType == "BUY_X_ITEMS" }?.let { offerInfo ->
            offerInfo.xy.forEach { xCoordinate ->
                for (position in 1..xCoordinate.xVal) {
                    bxgyOfferItems.add(BxgyOfferProgressItem(position, xCoordinate.xVal, null))
                }
            }
        }
        // An empty slot list becomes null, so offers of other X types end up with a null
        // `addedBxgyItemsList`.
        return conditional(bxgyOfferItems.isNotEmpty(), bxgyOfferItems, null)
    }

    /**
     * Changes the slot list and its items in place and returns nothing. `copy()` shares the same
     * list reference, so earlier and later copies see the change. Matching cart units fill the
     * slots in cart order, up to the first entry's `xVal`. For example, with `xVal` 3 and items
     * A×2 and B×3, the slots hold A, A, B and a fourth slot is added with position 5. If the total
     * later drops to 4, that extra slot is replaced by a copy with first field 4. If it drops to 3
     * or fewer, the extra slot is removed.
     */
    fun updateBxgyOfferProgressItemsList() {
        bxgyOfferInfo?.let { offerInfo ->
            addedBxgyItemsList?.let { bxgyList ->
                val maxXValQuantities = offerInfo.xy[0].xVal
                val addedBxgOfferItems = currentCartItems?.filter {
                    it.variants?.firstOrNull()?.bxgyLabel?.offerId == offerInfo.offerId
                }
                var traversedQuantities = 0
                // Clears every slot first, so items taken out of the cart do not stay in their old
                // slots.
                bxgyList.forEach { it.cartItem = null }
                addedBxgOfferItems?.forEach { addedBxgyCartItem ->
                    val addedBxgyCartItemQuantity = addedBxgyCartItem.count ?: 1
                    repeat(addedBxgyCartItemQuantity) {
                        // Units beyond `xVal` are counted but not placed, which drives the
                        // overflow slot below.
                        if (traversedQuantities < maxXValQuantities) {
                            bxgyList[traversedQuantities].cartItem = addedBxgyCartItem
                        }
                        ++traversedQuantities
                    }
                }
                // At most one overflow slot exists. It sits at the end and its position holds the
                // total unit count.
                if (traversedQuantities > maxXValQuantities) {
                    if (bxgyList.size == maxXValQuantities) {
                        bxgyList.add(BxgyOfferProgressItem(traversedQuantities, maxXValQuantities, null))
                    } else {
                        val lastElement = bxgyList.removeAt(bxgyList.size - 1).copy(traversedQuantities)
                        bxgyList.add(lastElement)
                    }
                } else if (bxgyList.size > maxXValQuantities) {
                    bxgyList.removeAt(bxgyList.size - 1)
                }
            }
        }
    }

    /**
     * Returns null when no offer is loaded. Otherwise it picks the unlocked or locked text from
     * `isOfferUnlocked`.
     */
    fun getBxgyOfferNotificationObj(): OfferNotifObj? {
        bxgyOfferInfo?.let { offerInfo ->
            val maxXVal = offerInfo.xy.firstOrNull()?.xVal ?: 0
            val maxYVal = offerInfo.xy.firstOrNull()?.yVal ?: 0
            // `mdv` of the first entry, or 0 when it is null. It is passed on as the cap on the
            // displayed saving.
            val maxBonusVal = offerInfo.xy[0].mdv ?: 0
            return when {
                isOfferUnlocked() -> {
                    handleOfferUnlockedState(offerInfo, maxYVal, maxBonusVal)
                }
                else -> {
                    handledOfferLockedState(offerInfo, maxXVal)
                }
            }
        }
        return null
    }

    /**
     * Only offers with more than 8 X units get a position. With `xVal` 10 and 4 units in the cart,
     * the result is min(10, 4) − 1 = 3. With 0 units, it is 0.
     */
    fun getBxgyOfferProgressPositionToScrollTo(): Int? {
        var quantityToScroll: Int? = null
        bxgyOfferInfo?.let { offerInfo ->
            val maxXValQuantities = offerInfo.xy[0].xVal
            if (maxXValQuantities > SCROLL_THRESHOLD) {
                var totalItemCount = 0
                val addedBxgOfferItems = currentCartItems?.filter {
                    it.variants?.firstOrNull()?.bxgyLabel?.offerId == offerInfo.offerId
                }
                addedBxgOfferItems?.forEach { addedBxgyCartItem ->
                    val addedBxgyCartItemQuantity = addedBxgyCartItem.count ?: 1
                    totalItemCount += addedBxgyCartItemQuantity
                }
                // More than `xVal` + 1 units leaves the result null. For example, with `xVal` 10,
                // a total of 11 is allowed and 12 gives null.
                if (totalItemCount > maxXValQuantities + 1) return@let
                val lastIndexToScroll = min(
                    addedBxgyItemsList?.size ?: maxXValQuantities, totalItemCount
                )
                quantityToScroll = if (lastIndexToScroll > 0) lastIndexToScroll - 1 else lastIndexToScroll
            }
        }
        return quantityToScroll
    }

    /**
     * BXGY offers count the filled slots, or sum their amounts for other X types. The overflow
     * slot is always empty, so the count never goes above `xVal`. Store-category offers count
     * units or sum amounts of the eligible items. Any other offer type counts 0. For example,
     * `xVal` 3 with 3 filled slots returns true.
     */
    private fun isOfferUnlocked(): Boolean {
        bxgyOfferInfo?.let { offerInfo ->
            val xCoordinatesValue = offerInfo.xy.firstOrNull()?.xVal ?: 0
            var currentTotalQuantities = 0
            when (offerDetails?.type) {
                OfferTypes.BXGY_OFFER -> {
                    currentTotalQuantities = when (offerInfo.xType) {
                        "BUY_X_ITEMS" -> addedBxgyItemsList?.filter { it.cartItem != null }?.size ?: 0
                        else -> addedBxgyItemsList?.sumOf { it.cartItem?.amount ?: 0 } ?: 0
                    }
                }
                OfferTypes.STORE_CATEGORY_OFFER -> {
                    val filteredCartItem = getEligibleStoreCategoryCouponCartItems()
                    // Store-category BUY_X_ITEMS counts units, treating a null count as 0.
                    currentTotalQuantities = when (offerInfo.xType) {
                        "BUY_X_ITEMS" -> filteredCartItem.sumOf { it.count ?: 0 }
                        else -> filteredCartItem.sumOf { it.amount ?: 0 }
                    }
                }
                else -> {}
            }
            return currentTotalQuantities >= xCoordinatesValue
        }
        return false
    }

    /**
     * The text shows what remains to unlock. With `xVal` 3 and 1 filled slot it reads "2". For
     * BUY_X_RS with `xVal` 500 and 320 added, it reads "₹180". Other offer types get the not-added
     * template unchanged.
     */
    private fun handledOfferLockedState(
        offerInfo: BxgyOfferInfo,
        maxXVal: Int
    ): OfferNotifObj? {
        return when (offerDetails?.type) {
            OfferTypes.BXGY_OFFER -> {
                val addedItems = addedBxgyItemsList
                    ?.filter { it.cartItem != null }
                // Picks the added or not-added template depending on whether any slot is filled.
                val offerNotifObj = addedItems.getNotificationData()
                when (offerInfo.xType) {
                    "BUY_X_ITEMS" -> {
                        val xTextObj = offerNotifObj?.xTextObj?.copy(
                            text = "${maxXVal - (addedItems?.size ?: 0)}"
                        )
                        offerNotifObj?.copy(xTextObj = xTextObj)
                    }
                    else -> offerNotifObj
                }
            }
            OfferTypes.STORE_CATEGORY_OFFER -> {
                val filteredCartItem = getEligibleStoreCategoryCouponCartItems()
                val notificationData = filteredCartItem.getNotificationData()
                when (offerInfo.xType) {
                    "BUY_X_ITEMS" -> {
                        var count = 0
                        // A null count adds 0 here, so the remaining-units figure matches
                        // `isOfferUnlocked` for store-category offers.
                        filteredCartItem.forEach { count += it.count ?: 0 }
                        val xTextObj = notificationData?.xTextObj?.copy(
                            text = "${maxXVal - count}"
                        )
                        notificationData?.copy(xTextObj = xTextObj)
                    }
                    "BUY_X_RS" -> {
                        var totalAmount = 0
                        filteredCartItem.forEach {
                            totalAmount += it.amount ?: 0
                        }
                        val xTextObj = notificationData?.xTextObj?.copy(
                            text = "₹${maxXVal - totalAmount}"
                        )
                        notificationData?.copy(xTextObj = xTextObj)
                    }
                    else -> notificationData
                }
            }
            else -> {
                offerInfo.widgetData?.itemNotAddedOfferNotifObj
            }
        }
    }

    /**
     * A non-null, non-empty list picks the added template. A null or empty list picks the
     * not-added one.
     */
    private fun List<*>?.getNotificationData(): OfferNotifObj? {
        return when {
            this.isNotNullAndNotEmpty() -> bxgyOfferInfo?.widgetData?.itemAddedOfferNotifObject
            else -> bxgyOfferInfo?.widgetData?.itemNotAddedOfferNotifObj
        }
    }

    /**
     * BXGY BUY_X_ITEMS with a percent-off Y fills in the saving and the unit count. Store-category
     * BUY_X_RS fills only the X text. Every other combination returns the success template as is.
     */
    private fun handleOfferUnlockedState(
        offerInfo: BxgyOfferInfo,
        maxYVal: Int,
        maxBonusVal: Int
    ): OfferNotifObj? {
        val successNotifObj = offerInfo.widgetData?.successNotifObj
        when (offerDetails?.type) {
            OfferTypes.BXGY_OFFER -> {
                // This shadows the property with only the cart items tagged with this offer's id,
                // so the saving is computed over those items alone.
                val currentCartItems = currentCartItems?.filter {
                    it.variants?.firstOrNull()?.bxgyLabel?.offerId == offerInfo.offerId
                }
                return when {
                    offerInfo.xType == "BUY_X_ITEMS" && offerInfo.yType == "GET_Y%_OFF" -> {
                        val (xTextObj, yTextObj) = currentCartItems.updateNotificationData(
                            notificationData = successNotifObj,
                            maxYVal = maxYVal,
                            maxYTextVal = maxBonusVal
                        )
                        successNotifObj?.copy(
                            xTextObj = xTextObj,
                            yTextObj = yTextObj
                        )
                    }
                    else -> successNotifObj
                }
            }
            OfferTypes.STORE_CATEGORY_OFFER -> {
                val filteredCartItem = getEligibleStoreCategoryCouponCartItems()
                when {
                    // Appends `yVal` of the first entry to the template's existing X text. For
                    // example, X text "off " with `yVal` 50 becomes "off 50".
                    offerInfo.xType == "BUY_X_RS" && offerInfo.yType == "GET_Y_RS_OFF" -> {
                        val yCoordinatesValue = offerInfo.xy.firstOrNull()?.yVal ?: 0
                        val successXTextObj = successNotifObj?.xTextObj
                        val xTextObj = successXTextObj?.copy(
                            text = "${successXTextObj.text}$yCoordinatesValue"
                        )
                        return successNotifObj?.copy(xTextObj = xTextObj)
                    }
                    offerInfo.xType == "BUY_X_RS" && offerInfo.yType == "GET_Y%_OFF" -> {
                        // Only the X text is taken from the pair, so the Y text in the template
                        // stays as it is.
                        val (xTextObj) = filteredCartItem.updateNotificationData(
                            notificationData = successNotifObj,
                            maxYVal = maxYVal,
                            maxYTextVal = maxBonusVal
                        )
                        return successNotifObj?.copy(xTextObj = xTextObj)
                    }
                }
            }
            else -> {
                return successNotifObj
            }
        }
        // Store-category type and offer combinations not matched above fall through to the
        // template unchanged.
        return successNotifObj
    }

    /**
     * The X text becomes the rounded saving. The Y text becomes the total units, with a null count
     * counted as 1.
     */
    private fun List<CartItem>?.updateNotificationData(
        notificationData: OfferNotifObj?,
        maxYVal: Int,
        maxYTextVal: Int
    ): Pair<SpanText?, SpanText?> {
        var totalCartItemCount: Int? = null
        this?.let {
            var count = 0
            it.forEach { addedBxgyCartItem ->
                val addedBxgyCartItemQuantity = addedBxgyCartItem.count ?: 1
                count += addedBxgyCartItemQuantity
            }
            totalCartItemCount = count
        }
        val xTextObj = notificationData?.xTextObj?.copy(
            text = "${getTotalSaving(this, maxYVal, maxYTextVal)}"
        )
        val yTextObj = notificationData?.yTextObj?.copy(text = "$totalCartItemCount")
        return Pair(xTextObj, yTextObj)
    }

    /**
     * Takes `maxYVal` percent of the summed amounts, rounds up, and caps the result at
     * `maxYTextVal` only when that is between 1 and the saving. For example, 10% of 1234 is
     * ceil(123.4) = 124. A cap of 100 gives 100, while a cap of 0 or 200 leaves 124.
     */
    private fun getTotalSaving(
        cartItems: List<CartItem>?,
        maxYVal: Int,
        maxYTextVal: Int
    ): Int {
        var totalAmount = 0
        cartItems?.forEach { addedBxgyCartItem ->
            totalAmount += addedBxgyCartItem.amount ?: 0
        }
        val totalSaving = ceil(maxYVal * totalAmount / PERCENT_BASE)
        if (maxYTextVal in 1..totalSaving.toInt()) return maxYTextVal
        return totalSaving.toInt()
    }

    /*** BXGY OFFER view data ***/


    /*** STORE CATEGORY OFFER view data ***/

    // Items listed on this page, merged with cart items matching the offer's eligible skus and variants, without duplicates
    fun getEligibleStoreCategoryCouponCartItems(): List<CartItem> {
        // Eligible items from the cart info, keyed by the current offer's id. When there is no
        // entry, only the page-based filter applies.
        val cachedEligibleItems = cartInfo?.eligibleItems?.get(offerDetails?.offerId)
        return cachedEligibleItems?.let { eligibleItems ->
            val variantMatchedCartItems = currentCartItems?.filter { cartItem ->
                eligibleItems.any { eligibleItem ->
                    eligibleItem.skuId == cartItem.skuId && cartItem.variants?.all { variant ->
                        eligibleItem.variantIds.contains(variant.variantId)
                    } == true
                }
            } ?: arrayListOf()
            // `union` keeps items from the page first. `distinctBy` then removes separate objects
            // that share the same id and product hash.
            val eligibleCartItems = filterEligibleStoreCategoryCouponCartItems().union(variantMatchedCartItems)
                .distinctBy { "${it.id} ${it.productHash}" }
            return eligibleCartItems

        } ?: filterEligibleStoreCategoryCouponCartItems()
    }

    /**
     * Keeps cart items whose `skuId` appears in any `LIST_SKU_ITEM` widget loaded so far. Widgets
     * of that view type are assumed to be `ListSkuWidget`.
     */
    private fun filterEligibleStoreCategoryCouponCartItems(): List<CartItem> {
        return currentCartItems?.filter { filteredCartItem ->
            productListResponse?.widgets?.any {
                val currentItem = it
                it.viewTypeForBaseAdapter == "LIST_SKU_ITEM" && (currentItem as ListSkuWidget)
                .productItem.skuId == filteredCartItem.skuId
            } == true
        } ?: arrayListOf()
    }

    /**
     * The values are computed at call time, and the eligible items are worked out three times.
     * `change_reason` is "removed" when `isItemModified` is true and "added" otherwise.
     */
    fun getCatCouponsMetaData(skuVariantId: String?, isItemModified: Boolean) = mutableMapOf(
        "min_eligible_items" to bxgyOfferInfo?.xType,
        "variant_id" to skuVariantId,
        "change_reason" to if (isItemModified) "removed" else "added",
        "items_added" to "${getEligibleStoreCategoryCouponCartItems().size}",
        "source_offer_id" to bxgyOfferInfo?.offerId,
        "item_modified" to getItemModified().toString(),
        "amount_added" to getTotalAmountAdded().toString()
    )

    /*** STORE CATEGORY OFFER view data ***/

    val isCartModified get() = when {
        // Different sizes, or one list null and the other not, count as modified. For example,
        // baseline [A×1] and current [A×2] is modified, and so is swapping A for B at the same
        // size. Both null or both empty is not.
        currentCartItems?.size != initialCartItems?.size -> true
        currentCartItems.isNullOrEmpty() -> false
        else -> currentCartItems?.any { currentCartItem ->
            initialCartItems?.firstOrNull {
                it.id == currentCartItem.id
            }.let { initialItem -> initialItem == null || initialItem.count != currentCartItem.count }
        } == true
    }
}
