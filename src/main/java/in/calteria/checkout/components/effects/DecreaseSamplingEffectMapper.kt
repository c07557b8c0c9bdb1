/*
 * Turns a decrease-quantity effect into a single checkout event. The sampling cart entry is
 * deleted through the repository on the io scheduler, passing dzid, subtag, skuId, offerId and the
 * repeat-mode flag. On success one SamplingCartItemsUpdate is delivered on the ui scheduler, and
 * failures are logged and still propagate as errors.
 */
package `in`.calteria.checkout.components.effects

import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.DecreaseSamplingQuantityEffect
import `in`.calteria.checkout.components.SamplingCartItemsUpdate
import `in`.calteria.checkout.sampling.SamplingRepoImpl
import `in`.calteria.pillion.architecture.SchedulersProvider
import io.reactivex.SingleSource
import logging.CrashlyticsLogger

class DecreaseSamplingEffectMapper(
    private val samplingCartItemImpl: SamplingRepoImpl,
    private val scheduler: SchedulersProvider
) : (DecreaseSamplingQuantityEffect) -> SingleSource<CheckoutEvent> {
    override fun invoke(effect: DecreaseSamplingQuantityEffect): SingleSource<CheckoutEvent> {
        return samplingCartItemImpl.delete(
            effect.dzid,
            effect.subtag,
            effect.skuId,
            effect.offerId,
            effect.isInRepeatMode
        )
            .subscribeOn(scheduler.io)
            .observeOn(scheduler.ui)
            .map<CheckoutEvent> {
                // A successful deletion maps to an update flagged true, unlike the false used
                // after a bulk insert.
                SamplingCartItemsUpdate(true)
            }.doOnError {
                CrashlyticsLogger.log("CheckoutEffectHandler - Something went wrong in deletion of sampling cart item - $it")
            }
    }
}
