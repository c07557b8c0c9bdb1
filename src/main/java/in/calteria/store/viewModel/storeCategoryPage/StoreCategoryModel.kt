/*
 * Holds the state of the store category page as an immutable value. Each change, such as a fetch
 * result, a veg toggle, new cart items or a cart context, returns a copy in which only those
 * fields are replaced. apiState moves between IDLE, IN_FLIGHT, SUCCESS and FAILURE, and
 * StoreCategoryViewRenderer decides what to show from it. The model also acts as the page's
 * CartStore and CartItemAddListener. It is written to and read from a Parcel by hand, so
 * writeToParcel and Creator must keep the same field order.
 */
package `in`.calteria.store.viewModel.storeCategoryPage

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.cart.CartItem
import com.calteria.store.http.StoreDetailsResponse

import cart.CartStore

import `in`.core.model.FSSAI
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.StoreAddressWidget
import `in`.calteria.store.data.CategoryResponse
import `in`.calteria.store.data.StoreCategoryRequest
import `in`.calteria.store.data.StoreCategoryScreenData

import combo.CartItemAddListener

/**
 * selectSubCategoryIndex has no default value, so every constructor call must pass it; the
 * companion factories pass null.
 */
data class StoreCategoryModel(
    val storeCategoryScreenData: StoreCategoryScreenData,
    val storeCategoryResponse: CategoryResponse?,
    val storeCategoryError: Throwable?,
    val apiState: AsyncOp,
    val currentCartItems: List<CartItem>? = null,
    val vegEnabled: Boolean = false,
    val loggedAnalytics: Boolean = false,
    val comboBottomSheetShown: Boolean = false,
    val selectSubCategoryIndex: Int?,
    override val cartContext: CartContext? = null
) : Parcelable, CartStore, CartItemAddListener {

    /**
     * Returns a new model and leaves the receiver unchanged, as every copy-based method here does.
     */
    override fun assignCartItems(list: List<CartItem>): CartStore =
        copy(currentCartItems = list)

    override fun dzId(): String =
        storeCategoryScreenData.dzid

    /**
     * Only stores the flag in a copy. No items are removed here, so whatever reads vegEnabled
     * decides what to show.
     */
    fun getVegFilteredItems(vegEnabled: Boolean) =
        copy(vegEnabled = vegEnabled)

    /**
     * Reads cartDzid from the first cart item and gives null when currentCartItems is null or
     * empty. For example, items [A(cartDzid=x), B] yield x.
     */
    override fun getCurrentCartDzId(): String? {
        return if (currentCartItems.isNotNullAndNotEmpty()) currentCartItems!![0].cartDzid else null
    }

    /**
     * This is a getter, not a stored field: each read builds a fresh copy marked IN_FLIGHT, so the
     * renderer shows loading for it.
     */
    val storeCategoryPage: StoreCategoryModel get() =
        copy(apiState = AsyncOp.IN_FLIGHT)

    /**
     * Returning 0 declares that the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun updateExistingCartContext(cartContext: CartContext): CartStore {
        return copy(
            cartContext = cartContext
        )
    }

    /**
     * Builds the footer from storeInfo: an address widget when merchant details exist, then an
     * FSSAI widget when a licence number exists. If there is no response or no storeInfo, the list
     * is empty. The address widget drops its padding when a licence follows it, so merchant plus
     * licence gives [address(removePadding=true), FSSAI].
     */
    fun getFooterWidget(): MutableList<HomeScreenWidget> {
        val items = mutableListOf<HomeScreenWidget>()
        storeCategoryResponse?.storeInfo?.let {
            it.merchantDetails?.let { merchant ->
                items.add(
                    StoreAddressWidget(
                        merchantInfo = merchant,
                        removePadding = it.fssaiLicenseNo.isNotNullAndNotEmpty()
                    )
                )
            }

            it.fssaiLicenseNo?.let { fssaiNo ->
                items.add(FSSAI(fssaiNo, false, "FSSAI"))
            }

        }
        return items
    }

    /**
     * Ignores the refresh flag and returns the same instance.
     */
    override fun refreshCartItems(refresh: Boolean): CartStore {
        return this
    }

    /**
     * A getter that builds a new request from the screen data on each read; taskId is passed as
     * null.
     */
    val categoryPageRequest: StoreCategoryRequest get() {
        return StoreCategoryRequest(
            storeCategoryScreenData.screenContext,
            taskId = null,
            viewAll = storeCategoryScreenData.viewAll,
            location = storeCategoryScreenData.location,
            subCategory = storeCategoryScreenData.subCategory,
            categoryType = storeCategoryScreenData.categoryType
        )
    }

    /**
     * Only the error and the state change. The previous response, cart items and flags are kept.
     */
    fun fetchCategoryPageFailed(storeCategoryError: Throwable?): StoreCategoryModel =
        copy(
            storeCategoryError = storeCategoryError,
            apiState = AsyncOp.FAILURE
        )


    /**
     * Takes the selected index from the response. storeCategoryError keeps whatever value it had
     * before.
     */
    fun fetchCategoryPageSuccess(categorySuccessResponse: CategoryResponse): StoreCategoryModel =
        copy(
            storeCategoryResponse = categorySuccessResponse,
            apiState = AsyncOp.SUCCESS,
            selectSubCategoryIndex = (categorySuccessResponse.selectedSubCategoryIndex)
        )

    /**
     * The response parameter is not read. The context is built from the category response's
     * storeInfo, and the method returns null when either is missing. A missing dzid, store name or
     * flowSubtag becomes an empty string.
     */
    override fun formAndFetchCartContextForCurrentStore(response: StoreDetailsResponse?): CartContext? {
        storeCategoryResponse?.let {
            // Inside this block, it refers to storeInfo, while context and flowSubtag are read
            // from storeCategoryResponse directly.
            it.storeInfo?.let {
                return CartContext(
                    dzid = it.dzid ?: "",
                    title = it.storeName ?: "",
                    taskSession = storeCategoryScreenData.taskSession,
                    skuMetaString = null,
                    source = storeCategoryScreenData.source,
                    discountOptions = storeCategoryResponse.context?.discountOptions,
                    metaStringHash = null,
                    secondarySubtag = storeCategoryResponse.flowSubtag ?: "",
                    storeName = it.storeName ?: "",
                    storeScreenContext = storeCategoryResponse.context
                )

            }
        }
        return null
    }

    /**
     * vegEnabled is passed its own current value, so only loggedAnalytics actually changes.
     */
    fun loggedAnalytics(loggedAnalytics: Boolean): StoreCategoryModel =
        this.copy(vegEnabled = vegEnabled, loggedAnalytics = loggedAnalytics)

    override fun getComboBottomSheetStatus(): Boolean =
        comboBottomSheetShown

    override fun updateComboBottomSheetStatus(comboBottomSheetStatus: Boolean): StoreCategoryModel =
        copy(comboBottomSheetShown = comboBottomSheetStatus)

    /**
     * Has the same effect as assignCartItems but is typed as StoreCategoryModel; the overload
     * below without arguments is the read side.
     */
    fun currentCartItems(cartItems: List<CartItem>): StoreCategoryModel =
        copy(currentCartItems = cartItems)

    override fun currentCartItems(): List<CartItem>? =
        currentCartItems


    /**
     * Writes the screen data first. Each nullable field is written as a 0/1 marker followed by its
     * value, the enum by name, and booleans as ints. Creator.createFromParcel reads in exactly
     * this order, so adding or moving a field needs the same change on both sides, or every later
     * read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        storeCategoryScreenData.writeToParcel(parcel, flags)
        if (storeCategoryResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            storeCategoryResponse.writeToParcel(parcel, flags)
        }
        // This field has no marker because writeSerializable accepts null.
        parcel.writeSerializable(storeCategoryError)
        // The state is written by name and read back with valueOf, so renaming a constant makes
        // older parcels unreadable.
        parcel.writeString(apiState.name)
        if (currentCartItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list is written as a count followed by each item; Creator uses the count to size
            // its list and to run its loop.
            parcel.writeInt(currentCartItems.size)
            for (item in currentCartItems) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (vegEnabled) 1 else 0)
        parcel.writeInt(if (loggedAnalytics) 1 else 0)
        parcel.writeInt(if (comboBottomSheetShown) 1 else 0)

        // The marker keeps null distinct from a real index such as 0.
        if (selectSubCategoryIndex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(selectSubCategoryIndex)
        }
        if (cartContext == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cartContext.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns false unconditionally, as the next method does.
     */
    override fun triggerFirstItemAdd(): Boolean {
        return false
    }

    override fun needTriggerOnCartItemAdd(): Boolean {
        return false
    }

    /**
     * Sets the sub-category selection to null, so the index taken from the last successful fetch
     * no longer applies.
     */
    fun updateTabSelected(): StoreCategoryModel =
        this.copy(selectSubCategoryIndex = null)

    companion object {

        // @JvmField exposes CREATOR as a static field, which is the name Android's Parcelable
        // lookup expects.
        @JvmField
        val CREATOR: Parcelable.Creator<StoreCategoryModel> = Creator()

        // Builds the starting state: IDLE with nothing loaded. The renderer's else branch leaves
        // the view untouched for IDLE.
        fun initialModel(screenDataStore: StoreCategoryScreenData): StoreCategoryModel =
            StoreCategoryModel(
                storeCategoryScreenData = screenDataStore, storeCategoryResponse = null,
                storeCategoryError = null,
                apiState = AsyncOp.IDLE,
                selectSubCategoryIndex = null
            )

        // The caller chooses apiState. The response and error start as null, and the cart fields
        // take their defaults.
        fun withScreenData(
            storeCategoryScreenData: StoreCategoryScreenData,
            inFlight: AsyncOp
        ): StoreCategoryModel {
            return StoreCategoryModel(
                storeCategoryScreenData = storeCategoryScreenData, storeCategoryResponse = null,
                storeCategoryError = null,
                apiState = inFlight,
                selectSubCategoryIndex = null
            )
        }

        // Works like withScreenData with the error set. The state is whatever the caller passes;
        // it is not forced to FAILURE.
        fun withScreenDataFailedState(
            storeCategoryScreenData: StoreCategoryScreenData,
            failure: AsyncOp,
            categoryFailedResponse: Throwable
        ): StoreCategoryModel {
            return StoreCategoryModel(
                storeCategoryScreenData = storeCategoryScreenData, storeCategoryResponse = null,
                storeCategoryError = categoryFailedResponse,
                apiState = failure,
                selectSubCategoryIndex = null
            )
        }
    }

    // Reads the fields back in the order written by writeToParcel
    class Creator : Parcelable.Creator<StoreCategoryModel> {

        override fun createFromParcel(parcel: Parcel): StoreCategoryModel {
            // Each read below mirrors one write in writeToParcel, in the same sequence.
            val storeCategoryScreenData = StoreCategoryScreenData.CREATOR.createFromParcel(parcel)
            val storeCategoryResponse = if (parcel.readInt() == 0) {
                null
            } else {
                // parcelableCreator from kotlinx.parcelize returns the creator for
                // CategoryResponse.
                parcelableCreator<CategoryResponse>().createFromParcel(parcel)
            }
            // readSerializable returns null when null was written, which the nullable cast allows.
            val storeCategoryError = parcel.readSerializable() as Throwable?
            val apiState = AsyncOp.valueOf(parcel.readString()!!)
            val currentCartItems = if (parcel.readInt() == 0) {
                null
            } else {
                // The count written before the items sizes the list and sets how many items are
                // read.
                val size = parcel.readInt()
                val items = ArrayList<CartItem>(size)
                repeat(size) {
                    items.add(CartItem.CREATOR.createFromParcel(parcel))
                }
                items
            }
            val vegEnabled = parcel.readInt() != 0
            val loggedAnalytics = parcel.readInt() != 0
            val comboBottomSheetShown = parcel.readInt() != 0
            // The marker is read first; the index follows only when the marker is 1.
            val selectSubCategoryIndex = if (parcel.readInt() == 0) null else parcel.readInt()
            val cartContext = if (parcel.readInt() == 0) {
                null
            } else {
                CartContext.CREATOR.createFromParcel(parcel)
            }
            return StoreCategoryModel(
                storeCategoryScreenData = storeCategoryScreenData,
                storeCategoryResponse = storeCategoryResponse,
                storeCategoryError = storeCategoryError,
                apiState = apiState,
                currentCartItems = currentCartItems,
                vegEnabled = vegEnabled,
                loggedAnalytics = loggedAnalytics,
                comboBottomSheetShown = comboBottomSheetShown,
                selectSubCategoryIndex = selectSubCategoryIndex,
                cartContext = cartContext
            )
        }

        override fun newArray(size: Int): Array<StoreCategoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
