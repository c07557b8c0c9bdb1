/*
 * Saves a changed sampling cart item through the sampling repository as a Single, mapping the
 * result to a checkout event via SamplingCartItemsUpdateMapper.
 */
package `in`.calteria.checkout.components.effects

import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.UpdateSamplingQuantityEffect
import `in`.calteria.checkout.sampling.SamplingRepoImpl
import `in`.calteria.pillion.architecture.SchedulersProvider
import io.reactivex.SingleSource

class UpdateSamplingQuantityFlow (
    private val samplingCartItemImpl: SamplingRepoImpl,
    private val scheduler: SchedulersProvider,
) : (UpdateSamplingQuantityEffect) -> SingleSource<CheckoutEvent> {
    /**
     * Work subscribes on io and is observed on ui; an error is debug-logged but still propagates,
     * since nothing recovers it.
     */
    override fun invoke(effect: UpdateSamplingQuantityEffect): SingleSource<CheckoutEvent> =
        samplingCartItemImpl.update(effect.samplingCartItem)
            .subscribeOn(scheduler.io).observeOn(scheduler.ui)
            .map(SamplingCartItemsUpdateMapper)
            .doOnError(SamplingCartItemsUpdateErrorLogger)
}
