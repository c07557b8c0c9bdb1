package cart

import com.calteria.pojo.cart.CartItem
import `in`.calteria.checkout.components.CheckoutEffect
import `in`.calteria.checkout.sampling.SamplingCartItem
import `in`.calteria.home.action.HomeScreenAction

/**
 * Carries the re-ranked cart and sampling items to be written, and the next action and payments
 * flag to resume with once they are stored.
 */
data class UpdateItemsRankEffect(
    val nextAction: HomeScreenAction?,
    val openPaymentsPage: Boolean,
    val cartItems: List<CartItem>,
    val sampling: List<SamplingCartItem>,
    val dzid: String,
    val subTag: String
) : CheckoutEffect
