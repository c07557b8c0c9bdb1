/*
 * StoreEvents value holding a cart type, an optional store name and dzid, an action and a required
 * reset callback.
 */
package cart

import app.feedback.action.ScreenAction
import `in`.calteria.globalCart.CartType

data class ShowBottomSheetEvent(
    val globalCartType: CartType,
    val storeName: String?,
    val dzid: String?,
    val action: ScreenAction,
    val resetAction: () -> Unit,
) : StoreEvents
