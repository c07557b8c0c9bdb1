/*
 * Turns a bulk-insert effect into a single checkout event. The sampling items are inserted through
 * the repository on the io scheduler, and on success one SamplingCartItemsUpdate is delivered on
 * the ui scheduler. Failures are logged and still passed on downstream as errors.
 */
package `in`.calteria.checkout.components.effects

import `in`.calteria.checkout.components.BulkInsertSamplingItems
import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.SamplingCartItemsUpdate
import `in`.calteria.checkout.sampling.SamplingRepoImpl
import `in`.calteria.pillion.architecture.SchedulersProvider
import io.reactivex.SingleSource
import logging.CrashlyticsLogger

internal class BulkInsertSamplingEffectMapper(
        private val getSamplingCartItemImpl: SamplingRepoImpl,
        private val scheduler: SchedulersProvider
) : (BulkInsertSamplingItems) -> SingleSource<CheckoutEvent> {
    override fun invoke(effect: BulkInsertSamplingItems): SingleSource<CheckoutEvent> {
        return getSamplingCartItemImpl.insertAll(effect.dzid, effect.subtag, effect.samplingItems)
                .subscribeOn(scheduler.io)
                .observeOn(scheduler.ui)
                .map<CheckoutEvent> {
                    val samplingCartItemsUpdate = SamplingCartItemsUpdate(false)
                    return@map samplingCartItemsUpdate
                }
                .doOnError {
                    CrashlyticsLogger.log("CheckoutEffectHandler - Something went wrong in insertion of sampling cart item - $it")
                }
    }
}
