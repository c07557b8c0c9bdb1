/*
 * Writes new item ranks for regular cart items and sampling items, zipping both repository results
 * into checkout events via UpdateItemsRankResultMapper. Work subscribes on the io scheduler and is
 * observed on ui. Any error is debug-logged and replaced by one fallback event, so the stream
 * completes instead of failing.
 */
package `in`.calteria.checkout.components.effects

import app.product2.CartItemsRepo
import cart.UpdateItemsRankEffect
import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.sampling.SamplingRepoImpl
import `in`.calteria.pillion.architecture.SchedulersProvider
import io.reactivex.Observable
import io.reactivex.ObservableSource

class UpdateItemsRankInDbFlow(
    private val cartItemRepo: CartItemsRepo,
    private val samplingCartItemImpl: SamplingRepoImpl,
    private val scheduler: SchedulersProvider
) : (UpdateItemsRankEffect) -> ObservableSource<CheckoutEvent> {
    override fun invoke(effect: UpdateItemsRankEffect): ObservableSource<CheckoutEvent> {
        val cartItemObservable = cartItemRepo.updateAll(effect.cartItems)
        val samplingItemObservable = samplingCartItemImpl.updateItemsRank(
            dzid = effect.dzid,
            subTag = effect.subTag,
            list = effect.sampling
        )
        // Zip pairs emissions in order; if either source emits nothing, no event follows.
        return Observable.zip(
            cartItemObservable,
            samplingItemObservable,
            UpdateItemsRankAndCombiner
        ).subscribeOn(scheduler.io)
            .observeOn(scheduler.ui)
            .map(UpdateItemsRankResultMapper(effect))
            .doOnError(UpdateItemsRankErrorLogger)
            .onErrorReturn(UpdateItemsRankFallbackEvent(effect))
    }
}
