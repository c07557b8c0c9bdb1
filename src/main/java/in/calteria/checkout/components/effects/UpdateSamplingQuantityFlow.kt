package `in`.calteria.checkout.components.effects

import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.UpdateSamplingQuantityEffect
import `in`.calteria.checkout.sampling.SamplingRepoImpl
import `in`.calteria.pillion.architecture.SchedulersProvider
import pf.y_2

class UpdateSamplingQuantityFlow (
    private val samplingCartItemImpl: SamplingRepoImpl,
    private val scheduler: SchedulersProvider,
) : (UpdateSamplingQuantityEffect) -> y_2<CheckoutEvent> {
    /**
     * The update's boolean result is dropped; the mapper always emits
     * SamplingCartItemsUpdate(true).
     */
    override fun invoke(effect: UpdateSamplingQuantityEffect): y_2<CheckoutEvent> =
        samplingCartItemImpl.update(effect.samplingCartItem)
            .v(scheduler.io).p(scheduler.ui)
            .map(SamplingCartItemsUpdateMapper)
            .doOnError(SamplingCartItemsUpdateErrorLogger)
}
