/*
 * Turns an API effect into a single outcome event by running the final-confirmation call in the
 * given coroutine scope and emitting on an observable. The emission comes from the coroutine, so
 * it arrives asynchronously after subscription. The stream completes after the outcome, whatever
 * the status.
 */
package `in`.calteria.checkout.components.effects

import `in`.calteria.base.Result
import `in`.calteria.checkout.components.ApiEffect
import `in`.calteria.checkout.components.ApiFailureEvent
import `in`.calteria.checkout.components.ApiSuccessEvent
import `in`.calteria.checkout.repository.CheckoutRepository
import `in`.calteria.extensions.isNotNullAndNotEmpty
import io.reactivex.ObservableSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FinalConfirmationEffectMapper(
    private val coroutineScope: CoroutineScope,
    private val repository: CheckoutRepository
) : (ApiEffect) -> ObservableSource<Any> {
    override fun invoke(effect: ApiEffect): ObservableSource<Any> {
        return ObservableSource { src ->
            coroutineScope.launch {
                val result = repository.callFinalConfirmation(effect.request)
                when (result.status) {
                    Result.Status.SUCCESS -> {
                        // A success only counts when data is present and has a non-empty widget
                        // list. Otherwise it is reported as a failure carrying the result's
                        // throwable.
                        if (result.data != null && result.data.widgets.isNotNullAndNotEmpty()) {
                            src.onNext(
                                ApiSuccessEvent(
                                    result.data,
                                    effect.nextAction,
                                    effect.openPaymentsPage
                                )
                            )
                        } else {
                            src.onNext(ApiFailureEvent(result.throwable))
                        }
                    }
                    Result.Status.ERROR -> {
                        src.onNext(ApiFailureEvent(result.throwable))
                    }
                    else -> {
                        //ignore
                    }
                }
                src.onComplete()
            }
        }
    }

}
