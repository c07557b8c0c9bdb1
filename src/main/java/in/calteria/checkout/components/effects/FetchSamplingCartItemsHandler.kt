/*
 * Turns a FetchSamplingCartItems effect into a single CheckoutEvent. It loads sampling items for
 * the effect's dzid and subtag, then wraps them in SamplingItemsFetched along with the checkout
 * request id and the effect's callApi flag.
 */
package `in`.calteria.checkout.components.effects

import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.FetchSamplingCartItems
import `in`.calteria.checkout.components.SamplingItemsFetched
import `in`.calteria.checkout.sampling.SamplingRepoImpl
import `in`.calteria.checkout.util.CheckoutExtras
import `in`.calteria.pillion.architecture.SchedulersProvider
import io.reactivex.SingleSource

internal class FetchSamplingCartItemsHandler(
    private val samplingRepo: SamplingRepoImpl,
    private val scheduler: SchedulersProvider,
    private val checkoutExtras: CheckoutExtras
) : (
    FetchSamplingCartItems
) -> SingleSource<CheckoutEvent> by({
    /**
     * The fetch is subscribed on the io scheduler, while mapping and error logging run on ui.
     * doOnError only logs, so the error still reaches the subscriber.
     */
    samplingRepo.fetch(it.dzid, it.subtag).subscribeOn(scheduler.io).observeOn(scheduler.ui).map<CheckoutEvent> { samplingItems ->
        SamplingItemsFetched(samplingItems, checkoutExtras.requestId, it.callApi)
    }.doOnError(SamplingCartItemsErrorLogger)
})
