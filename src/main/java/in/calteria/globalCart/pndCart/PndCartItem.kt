/*
 * Holds one pick-up-and-drop cart entry and exposes it through the CalteriaCart interface: the
 * cart type comes from CartType.PND, the tag, subtag and funnel id are read from pndAction, and
 * both address lookups return null.
 */
package `in`.calteria.globalCart.pndCart

import androidx.annotation.NonNull
import com.calteria.pojo.Addresses
import `in`.calteria.globalCart.CartType
import `in`.calteria.globalCart.CalteriaCart
import `in`.calteria.home.action.PickUpDropAction
import `in`.calteria.others.RedefinedLocation

/**
 * uid and pndAction have no defaults and must always be supplied; every other property can be
 * omitted.
 */
data class PndCartItem(
    @NonNull val uid: String,
    val taskId: String = "",
    val pickupAddress: RedefinedLocation? = null,
    val deliveryAddress: RedefinedLocation? = null,
    val selectedPackageContents: List<String>? = null,
    val specialInstructions: String? = null,
    val timestamp: String? = "1",
    val pndAction: PickUpDropAction,
    val isSecureOtpEnabled: Boolean = false,
) : CalteriaCart {
    override val cartTypeString: String
        get() = CartType.PND.value

    override fun firstCartItemAddress(): Addresses? =null

    override fun funnelId(): String = this.pndAction.funnelId

    override fun globalTag(): String = "Point A to Point B"

    override fun lastCartItemAddress(): Addresses? = null

    override fun subtag(): String = this.pndAction.subTag

    override fun tag(): String = this.pndAction.tag

}
