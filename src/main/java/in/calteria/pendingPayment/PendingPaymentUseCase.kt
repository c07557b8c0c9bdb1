/*
 * Handles pending-payment intentions by fetching pending payments and driving the transient view
 * directly, outside the stream. Each intention launches its own coroutine in the given scope, so
 * several intentions start several concurrent fetches. On success, the driver opens the page with
 * the data. On error, it opens the failed case with a server error parsed from an ApiException, or
 * with null otherwise.
 */
package `in`.calteria.pendingPayment

import `in`.calteria.base.ApiException
import `in`.calteria.base.Result
import `in`.calteria.errors.ErrorHandler
import `in`.calteria.errors.ServerErrorResponse
import `in`.calteria.paymentblocker.data.PendingPaymentsRepository
import `in`.calteria.pnd.PendingPaymentIntention
import `in`.calteria.pnd.drivers.PnDTransientViewDriver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class PendingPaymentUseCase(
    val transientViewDriver: PnDTransientViewDriver,
    val coroutineScope: CoroutineScope,
    val pendingPaymentsRepository: PendingPaymentsRepository
) :ObservableTransformer<PendingPaymentIntention, Nothing> {

    override fun apply(upstream: Observable<PendingPaymentIntention>): ObservableSource<Nothing> {
        // This only starts the fetch; the stream does not wait for it to finish.
        return upstream.doOnNext {
            getPendingPaymentPage(transientViewDriver, coroutineScope, pendingPaymentsRepository)
        }.flatMap {
            // Each intention maps to an empty observable, so downstream receives no items, only
            // the terminal signals passed on from upstream.
            Observable.empty<Nothing>()
        }
    }

    private fun getPendingPaymentPage(
        driver: PnDTransientViewDriver,
        coroutineScope: CoroutineScope,
        repository: PendingPaymentsRepository
    ){
        coroutineScope.launch {
            val result = repository.fetchPendingPayments()
            when(result.status){
                Result.Status.SUCCESS -> {
                    driver.openPendingPaymentPage(result.data!!)
                }
                Result.Status.ERROR -> {
                    val serverErrorResponse: ServerErrorResponse.ServerError? = when(result.throwable){
                        is ApiException -> ErrorHandler.tryParse(result.throwable as ApiException)
                        else -> null
                    }
                    driver.openPendingPaymentPageFailedCase(serverErrorResponse)
                }
                else -> Unit
            }
        }
    }
}
