/*
 * Runs the ETA fetch inside the supplied coroutine scope and reports the outcome as one checkout
 * event carrying the effect's callback. The repository's Result status picks the event. Success
 * with data gives a success event, while success with null data or an error status gives a failure
 * event. Any other status emits nothing. The source then completes.
 */
package `in`.calteria.checkout.components.effects

import `in`.core.checkout.model.EtaApiResponse
import `in`.calteria.base.Result
import `in`.calteria.checkout.components.CheckoutEvent
import `in`.calteria.checkout.components.EtaFailureEvent
import `in`.calteria.checkout.components.EtaSuccessEvent
import `in`.calteria.checkout.components.FetchEtaEffect
import `in`.calteria.checkout.repository.CheckoutRepository
import `in`.calteria.extensions.isNull
import io.reactivex.ObservableSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FetchEtaEffectMapper(
    private val coroutineScope: CoroutineScope,
    private val repository: CheckoutRepository
) : (FetchEtaEffect) -> ObservableSource<CheckoutEvent> {
    override fun invoke(effect: FetchEtaEffect): ObservableSource<CheckoutEvent> {
        // Each subscription launches its own coroutine. Events arrive later from that coroutine,
        // on whatever dispatcher the scope uses, and cancelling the scope stops the work.
        return ObservableSource { emitter ->
            coroutineScope.launch {
                val etaResult = repository.fetchEta(effect.url, effect.request)
                when (etaResult.status) {
                    Result.Status.SUCCESS -> {
                        if (etaResult.data.isNull())
                            emitter.onNext(
                                EtaFailureEvent(
                                    etaApiCallback = effect.etaApiCallback,
                                    Throwable("eta data is null")
                                )
                            )
                        else {
                            // This cast is reached only after the null check, so it can fail only
                            // if data holds a different type.
                            val etaApiResponse = etaResult.data as EtaApiResponse
                            emitter.onNext(
                                EtaSuccessEvent(
                                    effect.etaApiCallback,
                                    etaApiResponse
                                )
                            )
                        }
                    }
                    Result.Status.ERROR -> {
                        emitter.onNext(
                            EtaFailureEvent(
                                etaApiCallback = effect.etaApiCallback,
                                etaResult.throwable
                            )
                        )
                    }
                    else -> Unit
                }
                // Reached after every status branch, including the ignored ones, so a subscriber
                // is completed even when no event was sent.
                emitter.onComplete()
            }
        }
    }
}
