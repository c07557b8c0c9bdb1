/*
 * Saves a sampling cart item through the sampling repository and reports a successful save as
 * SamplingCartItemsUpdate(true) for the checkout loop.
 */
package `in`.calteria.checkout.components.effects

import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.IncreaseSamplingQuantityEffect
import `in`.calteria.checkout.components.SamplingCartItemsUpdate
import `in`.calteria.checkout.sampling.SamplingRepoImpl
import `in`.calteria.pillion.architecture.SchedulersProvider
import logging.CrashlyticsLogger
import io.reactivex.SingleSource

class IncreaseOperationEffectHandler(
        private val samplingCartItemImpl: SamplingRepoImpl,
        private val scheduler: SchedulersProvider,
) : (IncreaseSamplingQuantityEffect) -> SingleSource<CheckoutEvent> {
    override fun invoke(effect: IncreaseSamplingQuantityEffect): SingleSource<CheckoutEvent> {
        // The insert runs on the io scheduler and the result arrives on the ui scheduler. Errors
        // are logged to Crashlytics and still passed downstream, because doOnError does not
        // consume them.
        return samplingCartItemImpl.insert(effect.samplingCartItem)
                .observeOn(scheduler.ui)
                .subscribeOn(scheduler.io)
                .map { SamplingCartItemsUpdate(true) as CheckoutEvent }
                .doOnError { CrashlyticsLogger.debug("CheckoutEffectHandler - Something went wrong in deletion of sampling cart item - $it") }
    }
}
