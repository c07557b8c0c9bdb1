/*
 * Turns a delete-all-sampling effect into a checkout event stream. The repository deletes the
 * effect's sampling list on the io scheduler and results are observed on the ui scheduler. Errors
 * are logged but still reach the subscriber, and each emitted Boolean becomes a sampling-update
 * event.
 */
package `in`.calteria.checkout.components.effects

import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.DeleteAllSamplingEffect
import `in`.calteria.checkout.sampling.SamplingRepoImpl
import `in`.calteria.pillion.architecture.SchedulersProvider
import io.reactivex.ObservableSource

internal class DeleteSamplingListMapper(
    private val samplingCartItemImpl: SamplingRepoImpl,
    private val scheduler: SchedulersProvider
) : (DeleteAllSamplingEffect) -> ObservableSource<CheckoutEvent> {

    override fun invoke(effect: DeleteAllSamplingEffect): ObservableSource<CheckoutEvent> {
        return samplingCartItemImpl
            .deleteList(effect.listOfSampling)
            .subscribeOn(scheduler.io)
            .observeOn(scheduler.ui)
            .doOnError(DeleteSamplingErrorLogger)
            .map(SamplingCartItemsUpdateMapper)
    }
}
