/*
 * Fetches recommendation widget data inside the supplied coroutine scope. Success and error
 * statuses each produce exactly one success or failure checkout event. On success the data must be
 * present and pass isValid. Invalid data is logged and reported as a failure with a fixed message.
 * Other statuses emit no event, and the source completes once the status has been handled.
 */
package `in`.calteria.checkout.components.effects

import `in`.core.checkout.model.RecommendationTabListData
import `in`.calteria.base.Result
import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.FetchRecommendationFailedEvent
import `in`.calteria.checkout.components.FetchRecommendationSuccessEvent
import `in`.calteria.checkout.components.FetchRecommendationsEffect
import `in`.calteria.checkout.repository.CheckoutRepository
import io.reactivex.ObservableSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger

internal class FetchRecommendationsEffectMapper(
    private val coroutineScope: CoroutineScope,
    private val repository: CheckoutRepository
) : (FetchRecommendationsEffect) -> ObservableSource<CheckoutEvent> {
    override operator fun invoke(effect: FetchRecommendationsEffect): ObservableSource<CheckoutEvent> {
        return ObservableSource { emitter ->
            coroutineScope.launch {
                val result = repository.getRecommendationWidget(effect.url)
                when (result.status) {
                    Result.Status.SUCCESS -> {
                        // Success with null data falls to the else branch below, which reuses
                        // result.throwable as the failure cause, just as the error branch does.
                        if (result.data != null) {
                            val recommendationsList = result.data as RecommendationTabListData
                            if (recommendationsList.isValid())
                                emitter.onNext(FetchRecommendationSuccessEvent(recommendationsList))
                            else {
                                // The invalid payload is logged here and is not passed on. The
                                // failure event carries a new generic throwable instead.
                                AppLogger.e("Recommendations data from backend is incorrect. Breach of contract.")
                                emitter.onNext(
                                    FetchRecommendationFailedEvent(
                                        Throwable("data from backend is incorrect")
                                    )
                                )
                            }
                        } else
                            emitter.onNext(FetchRecommendationFailedEvent(result.throwable))
                    }
                    Result.Status.ERROR -> emitter.onNext(FetchRecommendationFailedEvent(result.throwable))
                    else -> Unit
                }
                // Reached for every handled or ignored status, so subscribers see completion after
                // at most one event.
                emitter.onComplete()
            }
        }
    }
}
