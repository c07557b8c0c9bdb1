/*
 * Immutable Mobius model for the mall screen. It holds the screen data, the states of the mall and
 * store calls, the cart items, the veg flag, the store result or error, and the cart context.
 * Every change returns a copy and never alters the current instance. Parcelable is written by
 * hand, so CREATOR must read the fields in exactly the order writeToParcel writes them. As a
 * CartStore, it lets the cart reducer read and swap its cart items and cart context.
 */
package `in`.calteria.dunzomall.mobius

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import cart.CartStore
import com.calteria.pojo.cart.CartItem
import com.calteria.store.http.StoreDetailsResponse
import `in`.calteria.dunzocashpage.referral.AsyncOp
import `in`.calteria.dunzomall.data.MallScreenData
import `in`.calteria.extensions.isNotNullAndNotEmpty
import `in`.calteria.globalCart.skuCart.CartContext
import `in`.calteria.store.data.StoreResponse
import `in`.calteria.task.TaskSession

/**
 * Every field except screenData has a default (IDLE, null or false), so a model can be built from
 * screen data alone.
 */
data class MallModel (val screenData: MallScreenData,
                      val mallApiState: AsyncOp = AsyncOp.IDLE,
                      val currentCartItems: List<CartItem>? = null,
                      val vegEnabled: Boolean = false,
                      val storeApiState: AsyncOp = AsyncOp.IDLE,
                      val storeResponse: StoreResponse? = null,
                      val storeErrorResponse: Throwable?= null,
                      val cartContext: CartContext? = null): Parcelable, CartStore{

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MallModel> {
            // Any field added to writeToParcel must be read here at the same position. Enum states
            // are restored by name, and valueOf throws if the stored name matches no AsyncOp
            // constant.
            override fun createFromParcel(p: Parcel): MallModel = MallModel(
                screenData = MallScreenData.CREATOR.createFromParcel(p),
                mallApiState = AsyncOp.valueOf(p.readString()!!),
                currentCartItems = when (p.readInt() != 0) {
                    // For two items the parcel holds 1, then 2, then both items, so the count sets
                    // how many items are read.
                    true -> mutableListOf<CartItem>().apply {
                        repeat(p.readInt()) { this.add(CartItem.CREATOR.createFromParcel(p)) }
                    }
                    false -> null
                },
                vegEnabled = p.readInt() != 0,
                storeApiState = AsyncOp.valueOf(p.readString()!!),
                storeResponse = when(p.readInt()!=0){
                    // The reified parcelableCreator finds the StoreResponse creator by its type.
                    true -> parcelableCreator<StoreResponse>().createFromParcel(p)
                    false -> null
                },
                storeErrorResponse = p.readSerializable() as Throwable?,
                cartContext = when (p.readInt() != 0) {
                    true -> CartContext.CREATOR.createFromParcel(p)
                    false -> null
                }
            )
            override fun newArray(size: Int): Array<MallModel?> = arrayOfNulls(size)
        }

        /**
         * Gives the starting model, with everything but the screen data at its default.
         */
        fun initialModel(storeScreenData: MallScreenData) = MallModel(storeScreenData)

        /**
         * Only the screen data and the two call states are kept; cart items, the veg flag, the
         * store response, the error and the cart context all go back to their defaults.
         */
        fun withScreenData(
            screenData: MallScreenData,
            storeApiState: AsyncOp = AsyncOp.IDLE,
            mallApiState: AsyncOp = AsyncOp.IDLE,
        ) = MallModel(screenData, mallApiState = mallApiState, storeApiState = storeApiState)

    }

    /**
     * Each read returns a new copy with the store call marked IN_FLIGHT; update uses it when it
     * handles a StoreClickEvent.
     */
    val storePage: MallModel
        get() = copy(storeApiState = AsyncOp.IN_FLIGHT)

    val mallPage: MallModel
        get() = copy(mallApiState = AsyncOp.IN_FLIGHT)

    override fun currentCartItems(): List<CartItem>? = currentCartItems

    /**
     * Ignores the flag and returns this model unchanged.
     */
    override fun refreshCartItems(isMinimalStore: Boolean): CartStore = this

    /**
     * A null or empty dzid is reported as null.
     */
    override fun dzId(): String?{
        return if(isNotNullAndNotEmpty(screenData.dzid)) screenData.dzid else null
    }

    /**
     * A null response gives null. Otherwise the context mixes the response fields with the screen
     * data, using an empty string for a missing dzid, title or flowSubtag, and it always sets
     * parentTaskId to null.
     */
    override fun formAndFetchCartContextForCurrentStore(response: StoreDetailsResponse?): CartContext? {
        return response?.run {
            CartContext(dzid ?: "",
                        screenData.displayTitle ?: "",
                        TaskSession(tag, subTag, screenData.taskSession.funnelId, parentTaskId = null, screenData.taskSession.globalTag, screenData.taskSession.selectedAddress),
                        skuMetaString,
                        screenData.source,
                        discountOptions,
                        metaStringHash,
                        flowSubtag ?: "",
                        screenData.displayTitle ?: "",
                        context)
        }
    }

    override fun updateExistingCartContext(cartContext: CartContext): CartStore = copy(cartContext = cartContext)

    override fun assignCartItems(newItems: List<CartItem>)= copy(currentCartItems = newItems)

    fun getVegFilteredItems(vegFilter: Boolean): MallModel = copy(vegEnabled = vegFilter)

    /**
     * Both cart-add hooks return false for this model.
     */
    fun needTriggerOnCartItemAdd(): Boolean = false

    override fun triggerFirstItemAdd(): Boolean = false

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents(): Int = 0

    // Nullable parts are written behind a 1/0 presence flag.
    override fun writeToParcel(out: Parcel, flags: Int) {
        screenData.writeToParcel(out, flags)
        out.writeString(mallApiState.name)
        // Here also returns the non-null list, so the elvis writes 0 only when the list is null.
        currentCartItems?.also {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(out, flags) }
        } ?: out.writeInt(0)
        out.writeInt(if (vegEnabled) 1 else 0)
        out.writeString(storeApiState.name)
        storeResponse?.also {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        // No presence flag is needed because writeSerializable also stores null, and
        // readSerializable hands it back as null.
        out.writeSerializable(storeErrorResponse)
        cartContext?.also {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
    }

}
