/*
 * Loads sampling items for an InitFetchCartItems effect and maps the list to
 * SamplingCartItemFetched through SamplingCartItemsFetchedMapper.
 */
package `in`.calteria.checkout.components.effects

import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.InitFetchCartItems
import `in`.calteria.checkout.sampling.SamplingRepoImpl
import `in`.calteria.pillion.architecture.SchedulersProvider
import io.reactivex.SingleSource

internal class InitFetchCartItemsHandler(
    private val samplingRepo: SamplingRepoImpl,
    private val scheduler: SchedulersProvider
) : (
    InitFetchCartItems
) -> SingleSource<CheckoutEvent> by({
    /**
     * A null subtag is passed as an empty string. A failure is logged as a database init error and
     * still reaches the subscriber.
     */
    samplingRepo.fetch(it.dzid, it.subtag.orEmpty()).subscribeOn(scheduler.io).observeOn(scheduler.ui)
        .map(SamplingCartItemsFetchedMapper).doOnError(SamplingDatabaseInitErrorLogger)
})
