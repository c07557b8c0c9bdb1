/*
 * Holds a cart entry's identifiers, task session, discount and metadata fields, plus the first and
 * last added addresses, and exposes them through CalteriaCart. Most interface members return a
 * stored field directly. funnelId, tag and subtag read through taskSession, and the cart type and
 * global tag are fixed constants.
 */
package `in`.calteria.globalCart.skuCart

import com.calteria.pojo.Addresses

import `in`.calteria.checkout.pojo.DiscountOptions
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.CalteriaCart
import `in`.calteria.store.data.StoreScreenContext
import `in`.calteria.task.TaskSession

data class SkuCartItem(

    val cartId: String,

    val dzid: String,

    val title: String,

    val taskSession: TaskSession,

    val skuMetaString: String?,

    val source: String,

    val discountOptions: List<DiscountOptions>?,

    val metaStringHash: Map<String, String>?,

    val secondarySubtag: String,

    val storeName: String,

    val storeScreenContext: StoreScreenContext?,

    val firstCartItemAddedAddress: Addresses?,

    val lastCartItemAddedAddress: Addresses?

): CalteriaCart{

    override fun cartStoreName(): String = storeName

    override fun dzId(): String = dzid

    override fun firstCartItemAddress(): Addresses? = firstCartItemAddedAddress

    override fun funnelId(): String = taskSession.funnelId

    /**
     * Computed on each access rather than stored, and it reports the BUY cart type for every item.
     */
    override val cartTypeString: String get() = CartType.BUY.value

    override fun globalTag(): String = "MERCHANT_CATALOGUED"

    override fun lastCartItemAddress(): Addresses? = lastCartItemAddedAddress

    /**
     * When the task session has no subTag, a fixed placeholder text is returned instead of null,
     * so callers always get a non-null string.
     */
    override fun subtag(): String = taskSession.subTag ?: "Task session incomplete"

    override fun tag(): String =  taskSession.tag ?: "Task session incomplete"
}
