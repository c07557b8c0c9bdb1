/*
 * Turns each global search effect into calls on the injected navigator, acting as the Mobius
 * effect consumer. Most effects map straight onto one navigator method with the effect's own
 * fields, while a few choose between calls or add a step. Cart updates go through getEquality,
 * which compares the previous and next cart lists. That result decides whether the
 * first-item-added callback fires before the removal check that every cart update runs.
 */
package `in`.calteria.globalSearch.viewModel

import com.calteria.pojo.cart.CartItem
import com.spotify.mobius.functions.Consumer

import cart.RemoveCartItemEffect
import cart.RepeatLastCustomizationEffect
import cart.ShowBottomSheetEffect
import cart.ShowMaxCartToolTipEffect
import cart.CartUpdatedEffect
import cart.ShowVariantSelectorBottomSheetEffect
import cart.SkuCustomizationEffect
import cart.SkuDetailsPageOpenEffect

import combo.ComboBottomSheetEffect
import combo.DismissComboBottomSheetEffect

import `in`.calteria.extensions.isNullOrEmpty
import `in`.calteria.globalSearch.GlobalSearchNavigator
import `in`.calteria.store.viewModel.InitializeSnackbarEffect
import `in`.calteria.store.viewModel.InitializeUDFEffect

class GlobalSearchViewEffectHandler(
    val searchNavigator: GlobalSearchNavigator,
) : Consumer<GlobalSearchEffect> {
    // True when both carts are empty, or both are equal and start with the same product.
    private fun getEquality(
        prev: List<CartItem>?,
        next: List<CartItem>?,
    ): Boolean = if (prev.isNullOrEmpty() && next.isNullOrEmpty()) {
        true
    } else if (!prev.isNullOrEmpty() && !next.isNullOrEmpty()) {
        // Reached only when both lists are non-empty, so get(0) exists, but the first item of each
        // list must carry a non-null product. The result is true only when the lists are equal and
        // their first products share a dzid; for example, [A, B] against [A, B] gives true, and
        // [A] against [B] gives false.
        !(prev != next || prev?.get(0)?.product!!.dzid != next?.get(0)?.product!!.dzid)
    } else {
        // One list null or empty and the other not counts as unequal; for example, an empty cart
        // gaining its first item gives false here.
        false
    }

    override fun accept(effect: GlobalSearchEffect) {
        when (effect) {
            is BackArrowClickedEffect -> {
                // With text still in the search bar, the back arrow only clears the query; the
                // screen is left only when the input is already empty.
                if (effect.searchInput.isEmpty()) {
                    searchNavigator.onBackPressed()
                } else {
                    searchNavigator.clearQueryInSearchBar()
                }
            }
            is ClearSearchResultsEffect -> searchNavigator.clearSearchQuery()
            is FetchSearchResultsEffect -> searchNavigator.makeSearchQuery(effect.query)
            is LocationUpdatedEffect -> {
                // The landing page is reset before the new location is handed to the navigator.
                searchNavigator.resetLandingPage()
                searchNavigator.locationUpdated(effect.updatedLocation)
            }
            is StartLoginBottomSheetEffect -> {
                searchNavigator.openLoginBottomSheet(effect.logicScreenData)
            }
            is TabChangedEffect -> searchNavigator.onTabChanged()
            is InitializeUDFEffect -> searchNavigator.initUDF(effect.udfDiscount)
            is InitializeSnackbarEffect -> searchNavigator.initSnackbar(effect.presenterRevampSnackBarInfo)
            is ComboBottomSheetEffect -> searchNavigator.showComboBottomSheet(effect.comboData)
            is DismissComboBottomSheetEffect -> searchNavigator.dismissComboBottomSheet()
            is SkuCustomizationEffect -> {
                // The second argument is always passed as null for customization opened from
                // search.
                searchNavigator.openCustomization(
                    effect.sku,
                    null,
                    effect.resetAction,
                    effect.itemPosition,
                )
            }
            is ShowVariantSelectorBottomSheetEffect -> {
                // The variant selector reuses the customization screen, passing a no-op reset
                // action in place of the effect-supplied one used for SKU customization.
                searchNavigator.openCustomization(
                    effect.sku,
                    null,
                    {},
                    effect.itemPosition,
                )
            }
            is SkuDetailsPageOpenEffect -> {
                searchNavigator.openSkuDetailsPage(
                    effect.sku,
                    effect.count,
                    effect.itemPosition,
                )
            }
            is ShowBottomSheetEffect -> {
                searchNavigator.showGlobalCartBottomSheet(
                    effect.cartType,
                    effect.oldStoreName,
                    effect.oldStoreDzid,
                    effect.skuAction,
                    effect.resetAction,
                )
            }
            is ShowMaxCartToolTipEffect -> {
                searchNavigator.showMaxCartToolTip(
                    effect.text,
                    effect.textColor,
                    effect.duration,
                    effect.bgColor,
                    effect.icon,
                    effect.resetAction,
                )
            }
            is RepeatLastCustomizationEffect -> {
                searchNavigator.repeatLastCustomization(
                    effect.productItem,
                    effect.cartItem,
                    effect.count,
                )
            }
            is RemoveCartItemEffect -> {
                searchNavigator.removeCartItem(effect.cartItem)
            }
            is CartUpdatedEffect -> {
                val isItemsMoved = getEquality(
                    prev = effect.prev as List<CartItem>?,
                    next = effect.next as List<CartItem>?,
                )
                // Fires only when the next cart is non-empty, getEquality judges it different from
                // the previous one, and the trigger flag is exactly true. For example, prev empty
                // and next [A] with the flag set reports A's dzid, while prev [A] and next [A]
                // reports nothing.
                if (effect.next != null && effect.next.isNotEmpty() && !isItemsMoved &&
                    effect.triggerFirstItemAdded == true
                ) {
                    // The first item of the next cart must be a CartItem whose product and dzid
                    // are both non-null.
                    searchNavigator.firstCartItemAdded((effect.next[0] as CartItem).product!!.dzid!!)
                }
                // Runs on every cart update, whether or not the first-item callback fired above.
                searchNavigator.maxItemVariantOrProductIsRemovedCompletelyFromCart(
                    effect.skuId,
                    effect.dzId,
                )
            }
        }
    }
}
