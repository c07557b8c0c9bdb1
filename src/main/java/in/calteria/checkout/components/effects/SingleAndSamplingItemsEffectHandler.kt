/*
 * Loads all cart items and the sampling items for the effect's dzId and subTag, then emits them
 * together with the effect's nextAction and openPaymentsPage. If loading fails, it emits
 * HandleCheckoutApiSuccessEvent with the same two values, so checkout continues without the item
 * lists.
 */
package `in`.calteria.checkout.components.effects

import com.calteria.pojo.cart.CartItem
import app.product2.CartItemsRepo
import cart.DispatchNextActionEffect
import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.HandleCheckoutApiSuccessEvent
import `in`.calteria.checkout.components.SingleAndSamplingItemsFetchedEvent
import `in`.calteria.checkout.sampling.SamplingCartItem
import `in`.calteria.checkout.sampling.SamplingRepoImpl
import `in`.calteria.pillion.architecture.SchedulersProvider
import logging.CrashlyticsLogger
import io.reactivex.Observable
import io.reactivex.ObservableSource

class SingleAndSamplingItemsEffectHandler(
        private val cartItemRepo: CartItemsRepo,
        private val samplingCartItemImpl: SamplingRepoImpl,
        private val scheduler: SchedulersProvider,
) : (DispatchNextActionEffect) -> ObservableSource<CheckoutEvent> {
    override fun invoke(
            effect: DispatchNextActionEffect,
    ): ObservableSource<CheckoutEvent> {
        val cartItems = cartItemRepo.fetchAll()
        val samplingItems = samplingCartItemImpl
                .fetchSamplingItems(effect.dzId, effect.subTag)

        // zip pairs the nth emission of each source. If either source completes without emitting,
        // no event is produced. Work runs on io and events arrive on ui.
        return Observable.zip(cartItems, samplingItems, { cartItems: ArrayList<CartItem>, samplingCartItems: List<SamplingCartItem> -> Pair(cartItems, samplingCartItems) })
                .observeOn(scheduler.ui)
                .subscribeOn(scheduler.io)
                .map { SingleAndSamplingItemsFetchedEvent(effect.nextAction, effect.openPaymentsPage, it.first, it.second) as CheckoutEvent }
                .doOnError {
                    // An empty string is logged when the error carries no message.
                    CrashlyticsLogger.debug(it.message ?: "")
                }
                .onErrorReturn {
                    // Replaces the error with a normal event, so the checkout stream keeps running
                    // after a failed fetch.
                    HandleCheckoutApiSuccessEvent(effect.nextAction, effect.openPaymentsPage)
                }
    }
}
