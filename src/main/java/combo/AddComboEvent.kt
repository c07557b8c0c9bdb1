package combo

import com.calteria.pojo.cart.CartItem
import `in`.core.AddComboAction

/**
 * The add button of a combo product was tapped. cartItemList is the screen's cart at that moment;
 * skuAdded is the reset callback the add button gave with the action.
 */
data class AddComboEvent(
    val cartItemList: List<CartItem>?,
    val screenAction: AddComboAction,
    val skuAdded: () -> Unit
) : ComboEvent
