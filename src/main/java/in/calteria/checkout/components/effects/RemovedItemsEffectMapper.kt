/*
 * Restores items removed by a cancelled clear-cart. They are reinserted into the cart repository,
 * and once the insert emits, a refresh event carrying those same items is sent.
 */
package `in`.calteria.checkout.components.effects

import app.product2.CartItemsRepo
import `in`.calteria.checkout.components.CancelledClearCartEffect
import `in`.calteria.checkout.components.RefreshEvent
import `in`.calteria.extensions.isNotNullAndNotEmpty
import io.reactivex.ObservableSource

internal class RemovedItemsEffectMapper(
    private val cartItemRepo: CartItemsRepo
) : (CancelledClearCartEffect) -> ObservableSource<Any> {
    override fun invoke(effect: CancelledClearCartEffect): ObservableSource<Any> {
        return ObservableSource { event ->
            if (effect.removedItems.isNotNullAndNotEmpty())
                cartItemRepo.insertAll(effect.removedItems!!)
                    .subscribe {
                        event.onNext(RefreshEvent(effect.removedItems))
                    }
        }
    }
}
