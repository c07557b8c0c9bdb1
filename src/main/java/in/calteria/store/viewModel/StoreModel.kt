/*
 * Holds the immutable state of the store screen and makes each new state by copying it. A fetch
 * moves storeApiState from IDLE to IN_FLIGHT, then to SUCCESS with a response or to FAILURE with a
 * throwable. The same object acts as the CartStore for the screen: it keeps the current cart items
 * and builds a CartContext from the store response. It also joins the response into one widget
 * list for rendering. It writes itself to a Parcel and reads itself back field by field, in one
 * fixed order.
 */
package `in`.calteria.store.viewModel

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.calteria.pojo.cart.CartItem
import com.calteria.store.http.StoreDetailsResponse

import cart.CartStore

import combo.CartItemAddListener

import `in`.core.model.FSSAI
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.home.http.HomeScreenWidget
import `in`.calteria.home.http.StoreAddressWidget
import `in`.calteria.home.http.UnknownWidget
import `in`.calteria.store.data.StoreRequest
import `in`.calteria.store.data.StoreResponse
import `in`.calteria.store.data.StoreScreenData

/**
 * State representation for the store screen
 *
 */
data class StoreModel(
    val screenData : StoreScreenData,
    val storeApiState : AsyncOp = AsyncOp.IDLE,
    val storeResponse : StoreResponse?,
    val storeErrorResponse : Throwable?,
    val vegEnabled : Boolean = false,
    val currentCartItems: List<CartItem>? = null,
    val loggedAnalytics : Boolean = false,
    val comboBottomSheetShown: Boolean = false,
    override val cartContext: CartContext? = null
): CartStore, CartItemAddListener, Parcelable {

    /**
     * Keeps any earlier response and error and changes only the api state, so a loading render can
     * follow an earlier success or failure.
     */
    val storePage get() = this.copy(storeApiState = AsyncOp.IN_FLIGHT)

    /**
     * Clears the error, so a success state never carries a stale throwable from an earlier
     * failure.
     */
    fun fetchWidgetSuccess(response: StoreResponse) =
        this.copy(storeApiState = AsyncOp.SUCCESS,storeResponse = response, storeErrorResponse = null)

    /**
     * Drops the response, so after a failure storeResponse is null and the error holds the given
     * throwable, which may itself be null.
     */
    fun fetchWidgetFailed(throwable: Throwable?) =
        this.copy(storeApiState = AsyncOp.FAILURE, storeResponse = null, storeErrorResponse = throwable)

    /**
     * Only records the flag in a copy; the widgets and cart items stay as they are.
     */
    fun getVegFilteredItems(
        vegEnabled: Boolean
    ) = copy(vegEnabled = vegEnabled)

    /**
     * Returns a copy and leaves this state unchanged; getComboBottomSheetStatus reads the flag
     * back.
     */
    override fun updateComboBottomSheetStatus(shown: Boolean) = copy(comboBottomSheetShown = shown)

    override fun getComboBottomSheetStatus(): Boolean {
        return comboBottomSheetShown
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds the render list in two parts, with the store page widgets first and the store info
     * widgets after them. Unknown widgets are dropped only from the first part. The result is an
     * empty list when there is no response.
     */
    fun widgetsToRender() : List<HomeScreenWidget>{
        val widgetList = mutableListOf<HomeScreenWidget>()
        //Store page widgets, skipping unknown ones
        widgetList.addAll(
            storeResponse?.storePageDetails?.widgets
                ?.filterNot { it is UnknownWidget } ?: emptyList()
        )
        // An address widget followed by an FSSAI widget with a licence number drops its padding
        storeResponse?.storePageDetails?.storeInfo?.widgets?.let {
            // Sets removePadding in place on each address widget, so the change also shows on the
            // widget objects held inside storeResponse. For example, with info widgets [address,
            // FSSAI with a licence], the address at index 0 checks index 1 and gets true. An
            // address that comes last, or is followed by an FSSAI whose licence is null or empty,
            // gets false.
            it.forEachIndexed { firstIndex, homeScreenWidget ->
                val index = firstIndex + 1
                if (homeScreenWidget is StoreAddressWidget) {
                    // The bounds check comes first, so an address widget at the end of the list
                    // never reads past the end.
                    if(index < storeResponse.storePageDetails.storeInfo.widgets.size &&
                        storeResponse.storePageDetails.storeInfo.widgets[index] is FSSAI &&
                        (storeResponse.storePageDetails.storeInfo.widgets[index] as FSSAI).fssai.isNotNullAndNotEmpty()){
                        homeScreenWidget.removePadding = true
                    } else {
                        homeScreenWidget.removePadding = false
                    }
                }
            }
        }
        // The info widgets are added after the padding pass. Any UnknownWidget among them is kept,
        // because no filter is applied here.
        storeResponse?.storePageDetails?.storeInfo?.widgets?.let(widgetList::addAll)
        return widgetList
    }
    fun loggedAnalytics(logged: Boolean) = copy(loggedAnalytics = logged)

    override fun currentCartItems(): List<CartItem>? {
        return this.currentCartItems
    }

    /**
     * Both trigger hooks return false, so this store never asks for a first-item-add or an
     * item-add trigger.
     */
    override fun triggerFirstItemAdd(): Boolean {
        return false
    }

    override fun getCurrentCartDzId(): String? {
        // Takes the cart id from the first cart item only, and returns null when the list is null
        // or empty.
        return if (currentCartItems.isNotNullAndNotEmpty()) {
            currentCartItems!![0].cartDzid
        } else {
            null
        }
    }
    override fun dzId(): String? {
        return screenData.dzid
    }

    /**
     * Returns a new StoreModel that holds the list; the receiver keeps its old items.
     */
    override fun assignCartItems(list: List<CartItem>): CartStore {
        return currentCartItems(list)
    }

    fun currentCartItems(cartItems: List<CartItem>): StoreModel {
        return copy(currentCartItems = cartItems)
    }

    override fun needTriggerOnCartItemAdd(): Boolean {
        return false
    }

    /**
     * Ignores the flag and returns the same instance, so no state changes.
     */
    override fun refreshCartItems(refresh: Boolean): CartStore {
        return this
    }

    override fun updateExistingCartContext(cartContext: CartContext): CartStore {
        return this.copy(cartContext = cartContext)
    }

    /**
     * Builds the context from this model's own storeResponse, not from the argument. Returns null
     * when there is no response, no page details or no store info. A missing store name becomes an
     * empty string for both title and storeName, and a missing flowSubtag becomes an empty
     * secondarySubtag.
     */
    override fun formAndFetchCartContextForCurrentStore(storeDetailsResponse: StoreDetailsResponse?): CartContext? {
        storeResponse?.storePageDetails?.let {
            val storeInfo = it.storeInfo
            if (storeInfo != null) return CartContext(
                dzid = storeInfo.dzid,
                title = storeInfo.storeName ?: "",
                taskSession = screenData.taskSession,
                skuMetaString = null,
                source = screenData.source,
                discountOptions = it.context?.discountOptions,
                metaStringHash = it.metaStringHash as Map<String, String>?,
                secondarySubtag = it.flowSubtag ?: "",
                storeName = storeInfo.storeName ?: "",
                storeScreenContext = it.context
            )
        }
        return null
    }
    companion object{
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StoreModel> = object : Parcelable.Creator<StoreModel> {
            // Reads the fields in exactly the order writeToParcel writes them. Each nullable value
            // comes after an int flag where 0 means null, and the cart list also comes after its
            // size. Changing only one side shifts every later read.
            override fun createFromParcel(source: Parcel): StoreModel {
                val screenData = parcelableCreator<StoreScreenData>().createFromParcel(source)
                // The api state travels as its enum name and is rebuilt with valueOf.
                val storeApiState = AsyncOp.valueOf(source.readString())
                var storeResponse: StoreResponse? = null
                val isResponseNull = source.readInt()
                if(isResponseNull!=0) {
                    storeResponse = parcelableCreator<StoreResponse>().createFromParcel(source)
                }
                // The error is read with readSerializable and has no separate null flag.
                val storeErrorResponse : Throwable? = source.readSerializable() as Throwable?
                val vegEnabled : Boolean = source.readInt() != 0
                var currentCartItems: MutableList<CartItem>? = null
                val isCartNull = source.readInt()
                if(isCartNull!=0) {
                    val size : Int = source.readInt()
                    currentCartItems = ArrayList(size)
                    repeat(size) {
                        currentCartItems.add(CartItem.CREATOR.createFromParcel(source))
                    }
                }
                val loggedAnalytics : Boolean = source.readInt() != 0
                val comboBottomSheetShown: Boolean = source.readInt() != 0
                var cartContext: CartContext? = null
                val isCartContextNull = source.readInt()
                if(isCartContextNull!=0) cartContext = CartContext.CREATOR.createFromParcel(source)
                return StoreModel(screenData,storeApiState,storeResponse,storeErrorResponse,vegEnabled,currentCartItems,loggedAnalytics,comboBottomSheetShown,cartContext)
            }

            override fun newArray(size: Int): Array<StoreModel?> {
                return Array(size){null}
            }
        }
        /**
         * Starts in IDLE with no response, error or cart items, so the renderer makes no view
         * calls until a fetch begins.
         */
        fun initialModel(screenData: StoreScreenData) =
            StoreModel(screenData = screenData, storeResponse = null, storeErrorResponse = null)

        /**
         * Works like initialModel but lets the caller set the api state and cart items. The
         * response and error start empty, and the veg, analytics and bottom sheet flags take their
         * defaults.
         */
        fun withScreenData(
            screenData: StoreScreenData,
            storeApiState: AsyncOp = AsyncOp.IDLE,
            cartItems: List<CartItem>? = null
        ) = StoreModel(
            screenData = screenData,
            storeApiState = storeApiState,
            storeResponse = null,
            storeErrorResponse = null,
            currentCartItems = cartItems
        )

        /**
         * Uses the given AsyncOp as the state exactly as passed, together with the throwable; cart
         * items and context start null.
         */
        fun withScreenDataFailedApiState(
            storeScreenData: StoreScreenData,
            failure: AsyncOp,
            throwable: Throwable?
        ) = StoreModel(
            screenData = storeScreenData,
            storeApiState = failure,
            storeResponse = null,
            storeErrorResponse = throwable
        )
    }

    /**
     * Writes the layout that CREATOR reads: screenData, the state name, the flagged response, the
     * serializable error and the veg int. Then come the flagged cart list with its size, the
     * analytics and bottom sheet ints, and the flagged cart context. Booleans are stored as 1 or
     * 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        screenData.writeToParcel(dest, flags)
        dest.writeString(storeApiState.name)
        if(storeResponse == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            storeResponse.writeToParcel(dest, flags)
        }
        dest.writeSerializable(storeErrorResponse)
        dest.writeInt(if(vegEnabled) 1 else 0)
        if(currentCartItems == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currentCartItems.size)
            currentCartItems.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(if(loggedAnalytics) 1 else 0)
        dest.writeInt(if(comboBottomSheetShown) 1 else 0)
        if(cartContext == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cartContext.writeToParcel(dest, flags)
        }
    }

    /**
     * Builds a new request from screenData on each access, with null as the third argument.
     */
    val storePageRequest: StoreRequest get() {
        return  StoreRequest(screenData.storeScreenContext,
            screenData.location,
            null,
            screenData.userId)
    }
}
