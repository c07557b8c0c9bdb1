/*
 * Turns each pending-payment fetch effect into an event for the update loop. For every incoming
 * effect, a coroutine is launched in the supplied scope and the repository fetch runs there. The
 * result status is then mapped to a show event carrying the data, or to a failure event carrying
 * any parsed server error.
 */
package `in`.calteria.pendingPayment

import `in`.calteria.base.ApiException
import `in`.calteria.base.Result
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.paymentblocker.data.PendingPaymentsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

object PendingPaymentEffectHandler {

    fun <T> fetchPendingPayment(
            coroutineScope: CoroutineScope,
            pendingPaymentsRepository: PendingPaymentsRepository
    ) = ObservableTransformer<PreviousTaskPendingPaymentEffect, PendingPaymentRelatedEvent> { upstream ->
        upstream.flatMap {
            // Events reach downstream through this source's observer. They are sent from inside
            // the coroutine, after the fetch returns, rather than on subscription.
            ObservableSource<PendingPaymentRelatedEvent> { src ->
                coroutineScope.launch {
                    val result = pendingPaymentsRepository.fetchPendingPayments()
                    when (result.status) {
                        Result.Status.SUCCESS -> {
                            src.onNext(ShowPendingPaymentEvent(result.data!!))
                        }
                        Result.Status.ERROR -> {
                            // Only an ApiException is handed to ErrorHandler for parsing; any
                            // other throwable gives a null server error in the failure event.
                            val serverErrorResponse: ServerErrorResponse.ServerError? = when (result.throwable) {
                                is ApiException -> ErrorHandler.tryParse(result.throwable as ApiException)
                                else -> null
                            }
                            src.onNext(PendingPaymentAPIFailureEvent(serverErrorResponse))
                        }
                        else -> Unit
                    }
                }
            }
        }
    }


}
