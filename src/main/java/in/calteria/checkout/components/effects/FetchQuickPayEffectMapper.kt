/*
 * Fetches QuickPay data on the IO dispatcher and reports it through the effect's quickPayApiResult
 * callback. When the data is present, it also emits one checkout event carrying the payment
 * method. A fresh Job per subscription ties the coroutine to the subscription's disposable, so
 * disposing cancels the request. Null data and error statuses reach only the callback, and the
 * emitter then just completes.
 */
package `in`.calteria.checkout.components.effects

import `in`.core.checkout.model.QuickPayData
import `in`.calteria.base.Result
import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.FetchQuickPayEffect
import `in`.calteria.checkout.components.SetPrevAndCurrentQuickPaymentMethodEvent
import `in`.calteria.checkout.repository.CheckoutRepository
import `in`.calteria.extensions.isNull
import io.reactivex.ObservableSource
import io.reactivex.disposables.Disposables
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class FetchQuickPayEffectMapper(
    private val repository: CheckoutRepository
) : (FetchQuickPayEffect) -> ObservableSource<CheckoutEvent> {
    override fun invoke(effect: FetchQuickPayEffect): ObservableSource<CheckoutEvent> {
        return ObservableSource { emitter ->
            val job = Job()
            // The disposable is registered before the launch, so a dispose arriving at any later
            // point cancels the job and the repository call.
            emitter.onSubscribe(Disposables.fromAction { job.cancel() })
            CoroutineScope(Dispatchers.IO + job).launch {
                val quickPayApiResponse =
                    repository.getQuickPayData(effect.url, effect.requestPayload)
                when (quickPayApiResponse.status) {
                    Result.Status.SUCCESS -> {
                        if (quickPayApiResponse.data.isNull())
                            effect.quickPayApiResult
                                .onError(Throwable("QuickPay data is null from backend"))
                        else {
                            val quickPayData = quickPayApiResponse.data as QuickPayData?
                            emitter.onNext(SetPrevAndCurrentQuickPaymentMethodEvent(quickPayData?.paymentMethod))
                            quickPayData?.let {
                                effect.quickPayApiResult.onSuccess(it)
                            }
                        }
                    }
                    // The error goes only to the callback, and no checkout event is emitted for
                    // it.
                    Result.Status.ERROR -> {
                        effect.quickPayApiResult.onError(quickPayApiResponse.throwable)
                    }
                    else -> Unit
                }
                // Runs after every status, including the ones that send no event.
                emitter.onComplete()
            }
        }
    }
}
