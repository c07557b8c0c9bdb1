package combo

import app.config2.ConfigPreferences2
import cart.StoreEffects
import com.calteria.pojo.sku.ProductItem
import com.spotify.mobius.Effects.effects
import com.spotify.mobius.Next

/**
 * Shared reducer of the combo flow for every screen whose model is a CartItemAddListener. The
 * result is cast back to the screen's own model and effect types by the caller, as with CartUpdate.
 */
class ComboLogic(
    private val configPreferences: ConfigPreferences2
) {

    fun reduce(model: CartItemAddListener, event: ComboEvent): Next<CartItemAddListener, StoreEffects> {
        return when (event) {
            is AddComboEvent -> {
                val action = event.screenAction
                // Cart totals are written onto the action the same way the cart reducer does for
                // AddSkuAction: a null count counts as 1, items without variants weigh 0.
                var count = 0
                var weight = 0
                event.cartItemList?.forEach {
                    count += it.count ?: 1
                    weight += if (it.variants.isNullOrEmpty()) 0
                    else it.variants?.getOrNull(0)?.unitWeight?.times(it.count ?: 1) ?: 0
                }
                action.currentCartItemsCount = count
                action.currentCartItemsWeight = weight
                showComboBottomSheet(model, action.productItem)
            }
            is ComboDetailEvent -> showComboBottomSheet(model, event.screenAction.productItem)
            is ComboDismissEvent -> Next.next<CartItemAddListener, StoreEffects>(
                model.updateComboBottomSheetStatus(event.status),
                effects(DismissComboBottomSheetEffect)
            )
            else -> Next.noChange<CartItemAddListener, StoreEffects>()
        }
    }

    /**
     * Opens the sheet for the product unless one is already showing.
     */
    private fun showComboBottomSheet(
        model: CartItemAddListener,
        productItem: ProductItem
    ): Next<CartItemAddListener, StoreEffects> {
        if (model.getComboBottomSheetStatus()) return Next.noChange<CartItemAddListener, StoreEffects>()
        return Next.next<CartItemAddListener, StoreEffects>(
            model.updateComboBottomSheetStatus(true),
            effects(ComboBottomSheetEffect(productItem))
        )
    }
}
