/*
 * Holds the immutable state of a paged custom page screen: screen input, network call state, the
 * accumulated widget list, first-page store metadata and cart data. Every update returns a
 * modified copy. setFirstPageModel resets paging, nextPageRequest sends the current page cursor,
 * and updateResponse merges a page by replacing or appending widgets. setLoadingWidget and
 * updateApiFailure keep at most one trailing loader or error placeholder. The class also serves as
 * the cart store and pagination model, and is parcelled by hand, so writeToParcel and Creator must
 * keep the same field order and null flags.
 */
package `in`.calteria.customPage.mobius

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import cart.CartStore
import combo.CartItemAddListener
import com.calteria.pojo.cart.CartItem
import com.calteria.store.http.StoreDetailsResponse
import `in`.core.model.FSSAI
import `in`.core.model.LoadingWidget
import `in`.core.model.ProductGridRowXWidget
import `in`.core.model.UnknownWidget
import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.customPage.data.CustomPageHeader
import `in`.calteria.customPage.data.CustomPageRequest
import `in`.calteria.customPage.data.CustomPageResponse
import `in`.calteria.customPage.data.CustomPageScreenData
import `in`.calteria.customPage.pagination.PaginationModelInterface
import `in`.calteria.customPage.pagination.PaginationRequest
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.http.ContainerWidget
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.HpCategoryWidgetResponse
import `in`.calteria.home.http.ItemCardWidget
import `in`.calteria.home.http.NetworkCallState
import `in`.calteria.home.http.PageErrorWidget
import `in`.calteria.home.http.SUPPORTED_WIDGET_TYPES
import `in`.calteria.home.http.StoreAddressWidget
import `in`.calteria.home.uimodels.CategoryWidgetUiModel
import `in`.calteria.homepage.network.api.SearchContext
import `in`.calteria.store.data.StoreInfo
import `in`.calteria.store.data.StoreScreenContext

/**
 * pageNumber counts the pages merged so far, and 0 means none yet. lastPageIdentifier is the
 * identifier of the last merged page. It is both the cursor for the next request and the guard
 * against merging the same page twice.
 */
data class CustomPageModel(
    val screenData: CustomPageScreenData,
    val networkCallState: NetworkCallState,
    val response: CustomPageResponse? = null,
    val widgets: List<HomeScreenWidget>? = null,
    val stickyWidgets: List<HomeScreenWidget>? = null,
    val currentCartItems: List<CartItem>?,
    val currentCartType: String,
    val globalCartExists: Boolean,
    val canLoadNext: Boolean = false,
    val pageNumber: Int,
    val lastPageIdentifier: String? = null,
    val storeInfo: StoreInfo?,
    val discountOptions: List<DiscountOptions>?,
    val flowSubtag: String?,
    val funnelId: String?,
    val storeScreenContext: StoreScreenContext? = null,
    val searchContext: SearchContext? = null,
    val headerMedia: CustomPageHeader? = null,
    override val cartContext: CartContext? = null,
    val comboBottomSheetShown: Boolean = false,
    val errorRes: Throwable? = null,
    val lastRequest: CustomPageRequest? = null,
    val customPageRe: CustomPageResponse? = null,
    val isRevampSnackbarInitialized: Boolean = false,
) : Parcelable, CartStore, CartItemAddListener, PaginationModelInterface {

    companion object {
        /**
         * Key read from the payload in nextPageRequest. If it is missing, the request carries an
         * empty session id.
         */
        const val SESSION_ID_KEY = "sessionId"

        @JvmField
        val CREATOR: Parcelable.Creator<CustomPageModel> = Creator()

        /**
         * Starting state: idle, no cart items, cart type "NONE" and page 0, so the first merged
         * response is treated as the first page.
         */
        fun initialModel(screenData: CustomPageScreenData) = CustomPageModel(
            screenData = screenData,
            networkCallState = NetworkCallState.IDLE,
            currentCartItems = null,
            currentCartType = "NONE",
            globalCartExists = false,
            pageNumber = 0,
            storeInfo = null,
            discountOptions = null,
            flowSubtag = null,
            funnelId = null,
        )

        /**
         * Same defaults as initialModel, but the caller picks the starting network state.
         */
        fun withData(screenData: CustomPageScreenData, networkCallState: NetworkCallState) =
            CustomPageModel(
                screenData = screenData,
                networkCallState = networkCallState,
                currentCartItems = null,
                currentCartType = "NONE",
                globalCartExists = false,
                pageNumber = 0,
                storeInfo = null,
                discountOptions = null,
                flowSubtag = null,
                funnelId = null,
            )

        /**
         * Leaves lastPageIdentifier null, whereas nextPageRequest passes the model's current
         * cursor.
         */
        fun getFirstPageRequest(screenData: CustomPageScreenData, sessionId: String) =
            CustomPageRequest(
                context = screenData.storeScreenContext,
                currentLocation = screenData.location,
                layoutId = screenData.referenceId,
                sessionId = sessionId,
                supportedWidgetTypes = SUPPORTED_WIDGET_TYPES,
                lastPageIdentifier = null,
            )
    }

    /**
     * Sticky widgets are taken only from the response that becomes page 1. Later pages keep the
     * existing sticky list.
     */
    private fun getStickyWidgetList(
        page: Int,
        response: CustomPageResponse?,
    ): List<HomeScreenWidget>? {
        return if (page == 1) {
            // This inner return leaves the function directly. UnknownWidget entries are dropped,
            // and a null response yields null.
            return response?.stickyWidgets?.filter { it !is UnknownWidget }
        } else {
            stickyWidgets
        }
    }

    /**
     * Returns a copy of widgets without the last loader and the last error widget. It returns null
     * when widgets is null.
     */
    private fun hideLoadingWidget(): MutableList<HomeScreenWidget>? {
        val mutableList = this.widgets?.toMutableList()
        mutableList.removeLoadingWidget()
        mutableList.removeErrorWidget()
        return mutableList
    }

    /**
     * A response whose pageIdentifier equals lastPageIdentifier counts as already merged, so only
     * the placeholders are cleared. For example, from page 0 a response "p1" replaces the widgets
     * and sets pageNumber 1 and cursor "p1". A repeat "p1" then takes the else branch.
     */
    private fun mergeResponse(response: CustomPageResponse?): CustomPageModel {
        if (response != null && response.pageIdentifier != lastPageIdentifier) {
            // Product items are tagged before the widgets are copied into the model. The dzid
            // comes from the response's storeInfo, falling back to screenData.dzid.
            response.widgets.forEach { widget ->
                sanitizeProductItems(widget, response.storeInfo?.dzid ?: screenData.dzid)
            }
            // pageNumber here is still the value before the increment. Because of that,
            // isFirstPage is true only while no page has been merged, and sticky widgets use page
            // number + 1.
            var myModel = this.copy(
                widgets = getWidgets(response.widgets, pageNumber == 0),
                stickyWidgets = getStickyWidgetList(pageNumber + 1, response),
                canLoadNext = response.nextPage ?: false,
                pageNumber = pageNumber.plus(1),
                lastPageIdentifier = response.pageIdentifier
            )
            // This reads this.pageNumber, which the copy above does not change. Store info,
            // discounts, tags, context, search context and header therefore come only from the
            // first page.
            if (pageNumber == 0) {
                myModel = myModel.copy(
                    storeInfo = response.storeInfo,
                    discountOptions = response.discountOptions,
                    flowSubtag = response.flowSubtag,
                    funnelId = response.funnelId,
                    storeScreenContext = response.context,
                    searchContext = response.searchContext,
                    headerMedia = response.header
                )
            }
            return myModel
        } else {
            // Drops the stale loader and error widget, so a repeated page still ends the loading
            // state.
            return this.copy(
                networkCallState = NetworkCallState.SUCCEEDED,
                widgets = hideLoadingWidget(),
            )
        }
    }

    // Removes the last error widget in the list, if any
    private fun MutableList<HomeScreenWidget>?.removeErrorWidget() {
        // Scans the whole list and keeps the last matching index. Only that one error widget is
        // removed.
        var errorIndex = -1
        this?.forEachIndexed { index, element ->
            if (element is PageErrorWidget) {
                errorIndex = index
            }
        }
        if (errorIndex != -1) {
            this?.removeAt(errorIndex)
        }
    }

    // Removes the last loading widget in the list, if any
    private fun MutableList<HomeScreenWidget>?.removeLoadingWidget() {
        // Same approach as removeErrorWidget: it removes only the last LoadingWidget.
        var loadingIndex = -1
        this?.forEachIndexed { index, element ->
            if (element is LoadingWidget) {
                loadingIndex = index
            }
        }
        if (loadingIndex != -1) {
            this?.removeAt(loadingIndex)
        }
    }

    /**
     * Mutates the product items in place, so the change is also visible through the response that
     * owns them. Widget types other than the three handled here are left untouched.
     */
    private fun sanitizeProductItems(storeWidget: HomeScreenWidget, dzid: String?) {
        when (storeWidget) {
            is ProductGridRowXWidget -> {
                // If the title is null or blank, the name falls back to eventMeta "widget_title".
                // For example, title "" with meta widget_title "Snacks" gives the name "Snacks".
                // uiCategory still receives the raw title.
                storeWidget.items?.forEach { productItem ->
                    val currentWidgetName =
                        if (storeWidget.title.isNullOrBlank()) storeWidget.eventMeta?.get(
                            "widget_title"
                        )?.toString()
                        else storeWidget.title
                    productItem.currentWidgetName = currentWidgetName
                    productItem.currentWidgetType = "GRID_ROW_X"
                    productItem.dzid = dzid
                    productItem.uiCategory = storeWidget.title
                    productItem.assignDefaultVariant()
                }
            }

            is ContainerWidget -> {
                // Containers are walked recursively so nested grids and cards get tagged too, with
                // the same dzid.
                storeWidget.widgets?.forEach { innerWidget ->
                    sanitizeProductItems(innerWidget, dzid)
                }
            }

            is ItemCardWidget -> {
                // Item cards take their name only from eventMeta "widget_title". They have no
                // title fallback and no uiCategory.
                storeWidget.productItems.forEach { productItem ->
                    productItem.currentWidgetType = "ITEM_CARD"
                    productItem.currentWidgetName = storeWidget.eventMeta?.get("widget_title")
                    productItem.dzid = dzid
                    productItem.assignDefaultVariant()
                }
            }
        }
    }

    /**
     * Sends the current lastPageIdentifier as the cursor. After the first merge this is the first
     * page's identifier.
     */
    override fun nextPageRequest(payload: Map<String, String>): PaginationRequest = CustomPageRequest(
        context = screenData.storeScreenContext,
        currentLocation = screenData.location,
        layoutId = screenData.referenceId,
        sessionId = payload[SESSION_ID_KEY] ?: "",
        supportedWidgetTypes = SUPPORTED_WIDGET_TYPES,
        lastPageIdentifier = lastPageIdentifier
    )

    fun updateLastRequest(request: CustomPageRequest) = copy(lastRequest = request)

    fun updateNetworkState(networkState: NetworkCallState) = copy(
        networkCallState = networkState
    )

    /**
     * Once true, the flag stays true. Only "1" sets it, and null or any other value keeps the
     * previous value.
     */
    fun updateRevampSnackbarData(
        isRevampSnackbarShown: String?,
    ) = copy(
        isRevampSnackbarInitialized = isRevampSnackbarShown == "1" || isRevampSnackbarInitialized
    )

    /**
     * Resetting pageNumber and the cursor makes the next merged response replace the widgets and
     * reload metadata. The widget list itself is only replaced when that response arrives.
     */
    fun setFirstPageModel() = copy(
        networkCallState = NetworkCallState.IN_FLIGHT,
        response = null,
        pageNumber = 0,
        lastPageIdentifier = null
    )

    /**
     * The loader is added only after a page has been merged. On the first load the widget list is
     * left as is. Old placeholders are removed first, so at most one loader sits at the end.
     * Nothing is added when widgets is null.
     */
    fun setLoadingWidget(): CustomPageModel {
        val mutableList = this.widgets?.toMutableList()
        if (pageNumber != 0) {
            mutableList.removeLoadingWidget()
            mutableList.removeErrorWidget()
            mutableList?.add(
                LoadingWidget(
                    "LoaderWidget",
                    false,
                    mapOf("widget_hashkey" to "LoaderWidget")
                )
            )
        }
        return copy(widgets = mutableList)
    }

    /**
     * With a cursor set, at least one page is shown, so the trailing loader is swapped for a
     * PageErrorWidget and the widgets are kept. Without a cursor, the response, page number and
     * first-page metadata are cleared, and the widgets field is left as it is.
     */
    fun updateApiFailure(errorRes: Throwable): CustomPageModel {
        val mutableList = widgets?.toMutableList()
        return if (lastPageIdentifier != null) {
            mutableList.removeLoadingWidget()
            mutableList.removeErrorWidget()
            // apply on the nullable list adds the error widget only when widgets was non-null.
            mutableList.apply {
                this?.add(
                    PageErrorWidget()
                )
            }
            copy(
                networkCallState = NetworkCallState.FAILED,
                errorRes = errorRes,
                widgets = mutableList
            )
        } else {
            copy(
                networkCallState = NetworkCallState.FAILED,
                errorRes = errorRes,
                response = null,
                pageNumber = 0,
                storeInfo = null,
                discountOptions = null,
                flowSubtag = null,
                funnelId = null,
                storeScreenContext = null,
                searchContext = null,
                headerMedia = null,
            )
        }
    }

    /**
     * The merge result always ends SUCCEEDED and stores the raw response, including a repeated
     * page.
     */
    fun updateResponse(response: CustomPageResponse?): CustomPageModel {
        return mergeResponse(response).copy(
            networkCallState = NetworkCallState.SUCCEEDED,
            response = response
        )
    }

    /**
     * This copy and the two overrides below replace a single field and leave all paging state
     * unchanged.
     */
    override fun assignCartItems(list: List<CartItem>): CartStore {
        return this.copy(
            currentCartItems = list,
        )
    }

    override fun updateExistingCartContext(cartContext: CartContext): CartStore {
        return this.copy(cartContext = cartContext)
    }

    override fun updateComboBottomSheetStatus(status: Boolean): CartItemAddListener {
        return this.copy(
            comboBottomSheetShown = status
        )
    }

    /**
     * Drops UnknownWidget entries and sets address padding. It also swaps category responses for
     * their UI model by index, which keeps the list size unchanged during the loop.
     */
    private fun getWidgets(
        widgetList: List<HomeScreenWidget>,
        isFirstPage: Boolean = true,
    ): List<HomeScreenWidget>? {
        val mutableList =
            widgetList.filter { it !is UnknownWidget }.toMutableList()

        mutableList.forEachIndexed { index, screenWidget ->
            when (screenWidget) {
                is StoreAddressWidget -> {
                    // The padding is removed only when the very next widget is an FSSAI whose
                    // fssai value is non-null and non-empty. An address widget at the end of the
                    // list keeps its padding.
                    val hasFssaiNo =
                        (index + 1 < mutableList.size && mutableList[index + 1] is FSSAI && (mutableList[index + 1] as FSSAI).fssai.isNotNullAndNotEmpty())
                    screenWidget.removePadding = hasFssaiNo
                }

                is HpCategoryWidgetResponse -> {
                    mutableList[index] =
                        with(CategoryWidgetUiModel) { screenWidget.toCategoryWidgetUiModel() }
                }
            }
        }

        // On the first page, only the new widgets are returned, replacing whatever was shown
        // before.
        if (isFirstPage) {
            return mutableList
        }

        // Later pages are appended to the current widgets, without loading and error placeholders
        val mutableWidgetList = widgets?.toMutableList()
        mutableWidgetList.removeLoadingWidget()
        mutableWidgetList.removeErrorWidget()
        mutableWidgetList?.addAll(mutableList)
        return mutableWidgetList
    }

    /**
     * Both a null and an empty screen dzid are reported as null.
     */
    override fun dzId(): String? {
        return if (screenData.dzid.isNotNullAndNotEmpty()) screenData.dzid else null
    }

    /**
     * Ignores cartStale and returns the same model.
     */
    override fun refreshCartItems(cartStale: Boolean): CartStore {
        return this
    }

    /**
     * Both cart hooks here always return false.
     */
    override fun needTriggerOnCartItemAdd(): Boolean {
       return false
    }


    override fun triggerFirstItemAdd(): Boolean {
        return false
    }

    override fun currentCartItems(): List<CartItem>? {
        return currentCartItems
    }

    /**
     * The storeDetails argument is not read. When storeInfo exists, its dzid and name are used,
     * with "" for nulls. Otherwise screenData.dzid is used with an empty title and store name.
     * Discounts come from storeScreenContext, not from the discountOptions field.
     */
    override fun formAndFetchCartContextForCurrentStore(storeDetails: StoreDetailsResponse?): CartContext {
        val cartContextData =  storeInfo?.let {
            CartContext(
                dzid = it.dzid ?: "",
                title = it.storeName ?: "",
                taskSession = screenData.taskSession,
                skuMetaString = null,
                source = screenData.source,
                discountOptions = storeScreenContext?.discountOptions,
                metaStringHash = null,
                secondarySubtag = flowSubtag ?: "",
                storeName = it.storeName ?: "",
                storeScreenContext = storeScreenContext,
            )
        } ?: CartContext(
            dzid = screenData.dzid,
            title = "",
            taskSession = screenData.taskSession,
            skuMetaString = null,
            source = screenData.source,
            discountOptions = storeScreenContext?.discountOptions,
            metaStringHash = null,
            secondarySubtag = flowSubtag ?: "",
            storeName = "",
            storeScreenContext = storeScreenContext,
        )
        return cartContextData
    }

    override fun getCurrentCartDzId(): String? {
        // Uses the cartDzid of the first cart item only. The result is null when the list is null
        // or empty.
        return if (currentCartItems.isNotNullAndNotEmpty()) currentCartItems!![0].cartDzid else null
    }


    override fun getComboBottomSheetStatus():
            Boolean {
        return comboBottomSheetShown
    }

    /**
     * The model is its own pagination model.
     */
    override fun invoke(): PaginationModelInterface {
        return this
    }

    /**
     * Only IN_FLIGHT counts as loading. IDLE, SUCCEEDED and FAILED do not.
     */
    override fun isLoading(): Boolean =
        networkCallState == NetworkCallState.IN_FLIGHT

    /**
     * Nullable objects are written as a 1 or 0 flag followed by their body. Lists are written as a
     * flag, then the size, then each item. For example, null widgets write a single 0, while two
     * widgets write 1, 2 and two parcelables. Creator must read in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // screenData is written without a flag because it is never null.
        screenData.writeToParcel(parcel, flags)
        parcel.writeParcelable(this.networkCallState, flags)
        response?.let {
            parcel.writeInt(1)
            response.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        widgets?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { widget ->
                parcel.writeParcelable(widget, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        stickyWidgets?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { widget ->
                parcel.writeParcelable(widget, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        currentCartItems?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { cartItem ->
                cartItem.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        // currentCartType is non-null, and the reader relies on that with !!.
        parcel.writeString(currentCartType)
        parcel.writeInt(if (this.globalCartExists) 1 else 0)
        parcel.writeInt(if (this.canLoadNext) 1 else 0)
        parcel.writeInt(pageNumber)
        // writeString encodes null by itself, so this field needs no presence flag.
        parcel.writeString(this.lastPageIdentifier)
        storeInfo?.let {
            parcel.writeInt(1)
            storeInfo.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        discountOptions?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { discountOption ->
                discountOption.writeToParcel(parcel, flags)
            }
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeString(this.flowSubtag)
        parcel.writeString(this.funnelId)
        storeScreenContext?.let {
            parcel.writeInt(1)
            storeScreenContext.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        searchContext?.let {
            parcel.writeInt(1)
            searchContext.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        headerMedia?.let {
            parcel.writeInt(1)
            headerMedia.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        cartContext?.let {
            parcel.writeInt(1)
            cartContext.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (this.comboBottomSheetShown) 1 else 0)
        // The error is stored with Java serialization rather than with a flag and body.
        parcel.writeSerializable(errorRes)
        lastRequest?.let {
            parcel.writeInt(1)
            lastRequest.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        customPageRe?.let {
            parcel.writeInt(1)
            customPageRe.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (this.isRevampSnackbarInitialized) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CustomPageModel> {
        /**
         * Reads the fields in the same order writeToParcel wrote them. Any mismatch shifts every
         * later read.
         */
        override fun createFromParcel(parcel: Parcel): CustomPageModel {
            val screenData = CustomPageScreenData.CREATOR.createFromParcel(parcel)
            val networkCallState =
                parcel.readParcelable<NetworkCallState>(CustomPageModel::class.java.classLoader)!!
            // The predicate inside takeIf consumes the presence flag as a side effect. The flag is
            // read whether or not a body follows.
            val response = parcel.takeIf {
                parcel.readInt() != 0
            }?.run {
                parcelableCreator<CustomPageResponse>().createFromParcel(parcel)
            }
            val widgets = parcel.takeIf { parcel.readInt() != 0 }?.let {
                val size = parcel.readInt()
                val list: ArrayList<HomeScreenWidget> = ArrayList(size)
                // Each item was written non-null, so !! matches the writer. The model's class
                // loader is used to resolve the widget subclasses.
                repeat(size) { list.add(parcel.readParcelable<HomeScreenWidget>(CustomPageModel::class.java.classLoader)!!) }
                list
            }
            val stickyWidgets = parcel.takeIf { parcel.readInt() != 0 }?.let {
                val size = parcel.readInt()
                val list: ArrayList<HomeScreenWidget> = ArrayList(size)
                repeat(size) { list.add(parcel.readParcelable<HomeScreenWidget>(CustomPageModel::class.java.classLoader)!!) }
                list
            }
            val currentCartItems = parcel.takeIf { parcel.readInt() != 0 }?.let {
                val size = parcel.readInt()
                val list: ArrayList<CartItem> = ArrayList(size)
                repeat(size) {
                    list.add(
                        CartItem.CREATOR.createFromParcel(parcel)
                    )
                }
                list
            }

            val currentCartType = parcel.readString()!!
            val globalCartExists: Boolean = parcel.readInt() != 0
            val canLoadNext: Boolean = parcel.readInt() != 0
            val pageNumber = parcel.readInt()
            val lastPageIdentifier = parcel.readString()
            val storeInfo = parcel.takeIf { parcel.readInt() != 0 }?.let {
                StoreInfo.CREATOR.createFromParcel(parcel)
            }
            val discountOptions = parcel.takeIf { parcel.readInt() != 0 }?.let {
                val size = parcel.readInt()
                val list: ArrayList<DiscountOptions> = ArrayList(size)
                repeat(size) {
                    list.add(
                        parcelableCreator<DiscountOptions>().createFromParcel(parcel)
                    )
                }
                list
            }
            val flowSubtag: String? = parcel.readString()
            val funnelId: String? = parcel.readString()
            val storeScreenContext = parcel.takeIf { parcel.readInt() != 0 }?.let {
                parcelableCreator<StoreScreenContext>().createFromParcel(parcel)
            }
            val searchContext = parcel.takeIf { parcel.readInt() != 0 }?.let {
                SearchContext.CREATOR.createFromParcel(parcel)
            }
            val headerMedia = parcel.takeIf { parcel.readInt() != 0 }?.let {
                parcelableCreator<CustomPageHeader>().createFromParcel(parcel)
            }
            val cartContext = parcel.takeIf { parcel.readInt() != 0 }?.let {
                CartContext.CREATOR.createFromParcel(parcel)
            }
            val comboBottomSheetShown: Boolean = parcel.readInt() != 0
            // Reads back the value written with writeSerializable, which may be null.
            val errorRes: Throwable? = parcel.readSerializable() as Throwable?
            val lastRequest = parcel.takeIf { parcel.readInt() != 0 }?.let {
                parcelableCreator<CustomPageRequest>().createFromParcel(parcel)
            }
            val customPageRe = parcel.takeIf { parcel.readInt() != 0 }?.let {
                parcelableCreator<CustomPageResponse>().createFromParcel(parcel)
            }
            val isRevampSnackbarInitialized: Boolean = parcel.readInt() != 0

            // Arguments are positional, so their order must follow the constructor's parameter
            // order.
            return CustomPageModel(
                screenData,
                networkCallState,
                response,
                widgets,
                stickyWidgets,
                currentCartItems,
                currentCartType,
                globalCartExists,
                canLoadNext,
                pageNumber,
                lastPageIdentifier,
                storeInfo,
                discountOptions,
                flowSubtag,
                funnelId,
                storeScreenContext,
                searchContext,
                headerMedia,
                cartContext,
                comboBottomSheetShown,
                errorRes,
                lastRequest,
                customPageRe,
                isRevampSnackbarInitialized,
            )
        }

        /**
         * Required by Parcelable.Creator for array allocation. The slots start as null.
         */
        override fun newArray(size: Int): Array<CustomPageModel?> {
            return arrayOfNulls(size)
        }
    }
}
