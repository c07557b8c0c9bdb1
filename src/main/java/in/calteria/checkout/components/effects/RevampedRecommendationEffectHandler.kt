/*
 * Fetches the revamped recommendation widget through the checkout repository inside a coroutine
 * and reports the outcome as a success or failure checkout event. The Observable contract is met
 * by pushing events from the launched coroutine into the subscribing observer.
 */
package `in`.calteria.checkout.components.effects

import `in`.calteria.base.Result
import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.FetchRevampedRecommendationEffect
import `in`.calteria.checkout.components.FetchRevampedRecommendationFailedEvent
import `in`.calteria.checkout.components.FetchRevampedRecommendationSuccessEvent
import `in`.calteria.checkout.repository.CheckoutRepository
import logging.CrashlyticsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.ObservableSource

class RevampedRecommendationEffectHandler(
    private val coroutineScope: CoroutineScope,
    private val repository: CheckoutRepository
) : (FetchRevampedRecommendationEffect) -> ObservableSource<CheckoutEvent> {
    override fun invoke(
        effectEffect: FetchRevampedRecommendationEffect
    ): ObservableSource<CheckoutEvent> {
        // Each subscription launches a new coroutine in the injected scope, so the request's
        // lifetime follows that scope rather than the subscription.
        return ObservableSource {
            coroutineScope.launch {
                // A null URL is logged and reported as a failure without calling the repository.
                if (effectEffect.url == null) {
                    CrashlyticsLogger.recordLog("Recommendation URL is null")
                    it.onNext(FetchRevampedRecommendationFailedEvent(Throwable("Recommendation URL is null")))
                    return@launch
                }
                val result = repository.getRevampedRecommendationWidget(
                    effectEffect.url,
                    effectEffect.payload
                )
                // Only SUCCESS and ERROR emit an event; any other status emits nothing. No branch
                // calls onComplete, so the observer gets at most one event.
                when (result.status) {
                    Result.Status.SUCCESS -> {
                        it.onNext(FetchRevampedRecommendationSuccessEvent(result.data))
                    }
                    Result.Status.ERROR -> it.onNext(FetchRevampedRecommendationFailedEvent(result.throwable))
                    else -> {}
                }
            }
        }
    }
}
