/*
 * Has the same field types as ShowBottomSheetEvent, with the store name and dzid named old, as a
 * StoreEffects value.
 */
package cart

import app.feedback.action.ScreenAction
import `in`.calteria.globalCart.CartType

data class ShowBottomSheetEffect(
    val cartType: CartType,
    val oldStoreName: String?,
    val oldStoreDzid: String?,
    val skuAction: ScreenAction,
    val resetAction: () -> Unit,
) : StoreEffects
