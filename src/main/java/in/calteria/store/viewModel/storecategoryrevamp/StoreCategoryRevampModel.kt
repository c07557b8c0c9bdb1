/*
 * Holds the state of a store category screen as an immutable value, where each event produces a
 * changed copy. The companion factories build the starting states. The instance methods move the
 * category API call through its AsyncOp states, record cart items and UI flags, and build the
 * request for the category page. Through CartStore and CartItemAddListener, cart code reads and
 * replaces the items and cart context here instead of keeping its own. writeToParcel and Creator
 * must stay in step: both handle the fields in the same fixed order, and each nullable value is
 * preceded by a 1/0 presence int.
 */
package `in`.calteria.store.viewModel.storecategoryrevamp

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.cart.CartItem
import com.calteria.store.http.StoreDetailsResponse

import cart.CartStore

import combo.CartItemAddListener

import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.extensions.isNotNull
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.store.data.StoreCategoryScreenData
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampCategoryResponse
import `in`.calteria.store.viewModel.storecategoryrevamp.data.RevampStoreCategoryRequest

/**
 * Every field is part of equals and copy, including isSubCategoryTabAnimationDone, which is a var
 * and so can also be changed in place without making a copy.
 */
data class StoreCategoryRevampModel(
    val screenData: StoreCategoryScreenData,
    val storeCategoryResponse: RevampCategoryResponse?,
    val storeCategoryError: Throwable?,
    val storeCategoryApiState: AsyncOp = AsyncOp.IDLE,
    val currentCartItems: List<CartItem>? = null,
    val vegEnabled: Boolean = false,
    val comboBottomSheetShown: Boolean = false,
    val currentSelectedCategory: String,
    val isCategoryChanged: Boolean = true,
    val categoryType: String,
    val storeScreenContext: StoreScreenContext?,
    var isSubCategoryTabAnimationDone: Boolean = false,
    override val cartContext: CartContext? = null
) : Parcelable, CartStore, CartItemAddListener {

    companion object {
        /**
         * Keeps the category from screenData as the selected one and leaves the API state IDLE; a
         * null categoryType becomes an empty string.
         */
        fun initialModel(screenData: StoreCategoryScreenData): StoreCategoryRevampModel {
            return StoreCategoryRevampModel(screenData = screenData,
                storeCategoryResponse = null,
                storeCategoryError = null,
                currentSelectedCategory = screenData.category,
                categoryType = screenData.categoryType ?: "",
                storeScreenContext = screenData.screenContext
            )
        }

        /**
         * Clears the selected category and takes the API state from the caller, so the screen can
         * start in a loading state before any category is known.
         */
        fun withScreenData(screenData: StoreCategoryScreenData, inFlight: AsyncOp): StoreCategoryRevampModel {
            return StoreCategoryRevampModel(screenData = screenData,
                storeCategoryResponse = null,
                storeCategoryError = null,
                currentSelectedCategory = "",
                storeCategoryApiState = inFlight,
                categoryType = screenData.categoryType ?: "",
                storeScreenContext = screenData.screenContext
            )
        }

        /**
         * Like withScreenData, but also stores the error so a failed state can be built directly
         * without going through fetchRevampCategoryPageFailed.
         */
        fun withScreenDataFailedState(
            screenData: StoreCategoryScreenData,
            failure: AsyncOp,
            failureError: Throwable?,
        ): StoreCategoryRevampModel {
            return StoreCategoryRevampModel(screenData = screenData,
                storeCategoryResponse = null,
                currentSelectedCategory = "",
                storeCategoryError = failureError,
                storeCategoryApiState = failure,
                categoryType = screenData.categoryType ?: "",
                storeScreenContext = screenData.screenContext
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<StoreCategoryRevampModel> = Creator()
    }

    // Reads the fields back in the order writeToParcel writes them
    class Creator : Parcelable.Creator<StoreCategoryRevampModel> {
        /**
         * Constructor arguments are read positionally, so adding, removing or reordering a field
         * needs the same change here and in writeToParcel, or later reads will pick up the wrong
         * bytes.
         */
        override fun createFromParcel(parcel: Parcel): StoreCategoryRevampModel {
            return StoreCategoryRevampModel(
                StoreCategoryScreenData.CREATOR.createFromParcel(parcel),
                parcel.readInt().let {
                    // A flag of 0 means the response was null and nothing else was written for it.
                    if (it == 0) null
                    else parcelableCreator<RevampCategoryResponse>().createFromParcel(parcel)
                },
                parcel.readSerializable() as Throwable?,
                AsyncOp.valueOf(parcel.readString()!!),
                if (parcel.readInt() != 0) {
                    // After the presence flag come the size and then each item; for example, two
                    // items are laid out as 1, 2, item, item.
                    val size = parcel.readInt()
                    val output = mutableListOf<CartItem>()
                    (0 until size).forEach { _ ->
                        output.add(CartItem.CREATOR.createFromParcel(parcel))
                    }
                    output
                } else null,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt().let {
                    // Any non-zero flag counts as present, which matches the 1 that writeToParcel
                    // writes.
                    if (it != 0) {
                        parcelableCreator<StoreScreenContext>().createFromParcel(parcel)
                    } else {
                        null
                    }
                },
                parcel.readInt() != 0,
                parcel.readInt().let {
                    if (it != 0) {
                        CartContext.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<StoreCategoryRevampModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Tells combo code whether the combo bottom sheet has already been shown on this screen.
     */
    override fun getComboBottomSheetStatus(): Boolean {
        return comboBottomSheetShown
    }

    // Version 2 responses are rendered by the v3 category page
    val pageType: String get() {
        // A version of exactly 2 selects the v3 page. Any other version, a null version or a null
        // response selects v2.
        return if (storeCategoryResponse?.version.isNotNull() && storeCategoryResponse?.version == 2) {
            "category_page_v3"
        } else {
            "category_page_v2"
        }
    }

    /**
     * Each read returns a new copy marked IN_FLIGHT. The response and error are left as they were,
     * so an earlier result stays visible while loading.
     */
    val storeCategoryPage: StoreCategoryRevampModel get() {
       return copy(storeCategoryApiState = AsyncOp.IN_FLIGHT)
    }

    /**
     * Does not clear storeCategoryError, so an error from an earlier failure is kept alongside the
     * new response.
     */
    fun fetchRevampCategoryPageSuccess(categorySuccessResponse: RevampCategoryResponse): StoreCategoryRevampModel {
        return copy(
            storeCategoryApiState = AsyncOp.SUCCESS,
            storeCategoryResponse = categorySuccessResponse
        )
    }

    /**
     * Keeps any earlier storeCategoryResponse, so content loaded before can still be shown after a
     * failed refetch.
     */
    fun fetchRevampCategoryPageFailed(error: Throwable?): StoreCategoryRevampModel {
        return copy(
            storeCategoryApiState = AsyncOp.FAILURE,
            storeCategoryError = error
        )
    }

    override fun updateComboBottomSheetStatus(status: Boolean): StoreCategoryRevampModel {
        return copy(comboBottomSheetShown = status)
    }

    fun currentCartItems(cartItems: List<CartItem>): StoreCategoryRevampModel {
       return copy(currentCartItems = cartItems)
    }

    fun setContext(context: StoreScreenContext?): StoreCategoryRevampModel {

        return copy(storeScreenContext = context)
    }

    fun setCurrentSelectedCategory(categoryName: String): StoreCategoryRevampModel {
        return copy(currentSelectedCategory = categoryName)
    }

    fun setCategoryChangedState(state: Boolean): StoreCategoryRevampModel {
       return copy(isCategoryChanged = state)
    }

    override fun dzId(): String = screenData.dzid

    /**
     * subCategory and location come from screenData, but categoryType is the current field, which
     * setCurrentCategoryType may have changed since the screen opened.
     */
    val revampCategoryPageRequest: RevampStoreCategoryRequest get() {
        return RevampStoreCategoryRequest(
            storeScreenContext,
            null,
            subCategory = screenData.subCategory,
            location = screenData.location,
            categoryType = categoryType
        )
    }

    fun setCurrentCategoryType(categoryType: String) : StoreCategoryRevampModel{
        return  copy(categoryType = categoryType)
    }

    fun setSubCategoryTabAnimation(animationStatus : Boolean):StoreCategoryRevampModel {
        return copy(isSubCategoryTabAnimationDone = animationStatus)
    }

    override fun currentCartItems(): List<CartItem>? {
        return currentCartItems
    }

    /**
     * Always false, so cart code is not asked to react to an item add.
     */
    override fun needTriggerOnCartItemAdd(): Boolean {
        return false
    }

    override fun triggerFirstItemAdd(): Boolean {
        return false
    }

    /**
     * Takes the cart id from the first item only; a null or empty list gives null.
     */
    override fun getCurrentCartDzId(): String? {
        return if (isNotNullAndNotEmpty(currentCartItems)) {
            currentCartItems!![0].cartDzid
        }else{
            null
        }
    }

    override fun assignCartItems(list: List<CartItem>): CartStore {
        return copy(currentCartItems = list)
    }

    /**
     * Returns this unchanged whatever fromNetwork is; the items only change through
     * assignCartItems.
     */
    override fun refreshCartItems(fromNetwork: Boolean): CartStore {
        return this
    }

    /**
     * Builds the context from the fetched category response's storeInfo, so the result is null
     * until a response with storeInfo has arrived. A missing dzid or title becomes an empty
     * string, and the title fills two arguments.
     */
    override fun formAndFetchCartContextForCurrentStore(response: StoreDetailsResponse?): CartContext? {
       return storeCategoryResponse?.storeInfo?.let {
            CartContext(
                it.dzid.orEmpty(),
                it.title.orEmpty(),
                screenData.taskSession,
                null,
                screenData.source,
                storeCategoryResponse.context.discountOptions,
                null,
                storeCategoryResponse.flowSubtag.orEmpty(),
                it.title.orEmpty(),
                storeCategoryResponse.context
            )
        }
    }

    /**
     * Replaces the cart context on a copy; this model itself is left as it was.
     */
    override fun updateExistingCartContext(cartContext: CartContext): CartStore {
       return copy(cartContext = cartContext)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every nullable value is written as a 1/0 flag followed by the value only when the flag is 1,
     * which is the layout Creator expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        screenData.writeToParcel(parcel, flags)
        if (storeCategoryResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            storeCategoryResponse.writeToParcel(parcel, flags)
        }
        // The error goes through Java serialization, so Creator reads it back with
        // readSerializable and casts it to Throwable.
        parcel.writeSerializable(storeCategoryError)
        // The enum is stored by name and restored with AsyncOp.valueOf, so renaming an enum
        // constant breaks reading of earlier parcels.
        parcel.writeString(storeCategoryApiState.name)
        if (currentCartItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(currentCartItems.size)
            currentCartItems.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // Booleans are stored as 1 or 0 ints and read back as "not 0".
        parcel.writeInt(if (vegEnabled) 1 else 0)
        parcel.writeInt(if (comboBottomSheetShown) 1 else 0)

        parcel.writeString(currentSelectedCategory)
        parcel.writeInt(if (isCategoryChanged) 1 else 0)
        parcel.writeString(categoryType)

        if(storeScreenContext == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            storeScreenContext.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isSubCategoryTabAnimationDone) 1 else 0)
        // cartContext is the last value written, which matches its position as the last
        // constructor argument in Creator.
        if(cartContext == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            cartContext.writeToParcel(parcel, flags)
        }

    }
}
