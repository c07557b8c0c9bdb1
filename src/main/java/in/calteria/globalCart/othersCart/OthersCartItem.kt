/*
 * Describes a cart entry for an "others" action, carrying optional pickup and delivery locations,
 * package contents and a product list. Its tag, subtag and funnel id are all read from the
 * required OthersAction, and its global tag and cart type are fixed values.
 */
package `in`.calteria.globalCart.othersCart

import com.calteria.pojo.Addresses
import com.calteria.pojo.sku.requests.Product
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.CalteriaCart
import `in`.calteria.home.action.OthersAction
import `in`.calteria.others.RedefinedLocation

/**
 * The taskId and timeStamp defaults are also the values the JSON adapter uses when those keys are
 * missing or null.
 */
data class OthersCartItem(
    val uid: String,
    val taskId: String = "",
    val pickupAddress: RedefinedLocation? = null,
    val deliveryAddress: RedefinedLocation? = null,
    val selectedPackageContents: List<String>? = null,
    val todoListItems: List<Product>? = null,
    val timeStamp: String = "1",
    val otherActionData: OthersAction,
) : CalteriaCart {

    override fun tag(): String {
        return otherActionData.tag
    }

    override fun subtag(): String {
        return otherActionData.subTag
    }

    override fun globalTag(): String {
        return "OTHERS"
    }

    /**
     * Both address lookups return null and do not read pickupAddress or deliveryAddress.
     */
    override fun firstCartItemAddress(): Addresses? {
        return null
    }

    override fun lastCartItemAddress(): Addresses? {
        return null
    }
    override val cartTypeString: String
        get() = CartType.OTHERS.value

    override fun funnelId(): String {
        return otherActionData.funnelId
    }
}
