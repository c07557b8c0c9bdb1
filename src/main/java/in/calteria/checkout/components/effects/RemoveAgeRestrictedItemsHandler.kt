/*
 * Answers a RemoveAgeRestrictedItemsFromCartEffect with a success or failure event, chosen inside
 * a coroutine launched in the given scope when the source is subscribed. The emitter only receives
 * onNext.
 */
package `in`.calteria.checkout.components.effects

import `in`.calteria.checkout.components.RemoveAgeRestrictedItemsFromCartEffect
import `in`.calteria.checkout.components.RemoveAgeRestrictedItemsFromCartFailureEvent
import `in`.calteria.checkout.components.RemoveAgeRestrictedItemsFromCartSuccessEvent
import app.product2.CartItemsRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.ObservableSource

internal class RemoveAgeRestrictedItemsHandler(
    private val coroutineScope: CoroutineScope,
    private val cartItemsRepo: CartItemsRepo
) : (RemoveAgeRestrictedItemsFromCartEffect) -> ObservableSource<Any> by {
    ObservableSource<Any> { emitter ->
        coroutineScope.launch {
            // A count of 2 emits the success event, while a count of 0 emits the failure event.
            if (cartItemsRepo.getAgeRestrictedCartItems() > 0) {
                emitter.onNext(RemoveAgeRestrictedItemsFromCartSuccessEvent.INSTANCE)
            } else {
                emitter.onNext(RemoveAgeRestrictedItemsFromCartFailureEvent.INSTANCE)
            }
        }
    }
}
