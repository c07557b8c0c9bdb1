/*
 * Confirms a pillion ride booking and wraps the result in a Single of Either. On success it logs
 * the response, then saves the returned task id to the database and starts polling. On any error
 * it first triggers the task-creation error notice, then turns the error into a Left value. A
 * server error of type PENDING_PAYMENT_ERROR also causes a blocking fetch of pending payments. If
 * that fetch returns data, the error becomes a PendingPaymentException.
 */
package `in`.calteria.pillion.lookingforpartner.driver

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.calteria.utils.CalteriaUtils
import app.error.ServerErrorParser
import `in`.calteria.base.Result
import `in`.calteria.paymentblocker.PendingPaymentException
import `in`.calteria.paymentblocker.data.PendingPaymentsRepository
import `in`.calteria.paymentblocker.data.PendingPaymentsResponse
import `in`.calteria.pillion.network.PillionApi
import `in`.calteria.pillion.network.confirmRide.PillionConfirmRideRequest
import `in`.calteria.pillion.network.confirmRide.PillionConfirmRideResponse
import `in`.calteria.polling.StateSyncLogic
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.CrashlyticsLogger
import retrofit2.HttpException

class PillionBookingDriver(
    private val pillionApi: PillionApi,
    private val pendingPaymentsRepository: PendingPaymentsRepository
) {

    /**
     * LOADING maps to Left(null), so a fetch that is still loading counts as a failure.
     */
    private suspend fun fetchPendingPayments(): Either<Throwable?, PendingPaymentsResponse?> {

        val result = pendingPaymentsRepository.fetchPendingPayments()
        return when (result.status) {
            Result.Status.SUCCESS -> result.data.right()
            Result.Status.ERROR -> result.throwable.left()
            Result.Status.LOADING -> null.left()
        }
    }

    /**
     * Returns e unchanged when the fetch fails, is still loading, or succeeds with null data.
     */
    private fun getPendingPaymentException(e: Throwable): Throwable {

        var pendingPaymentsResponse: PendingPaymentsResponse? = null
        // Blocks the caller until the pending payments have been fetched
        runBlocking {
            // join waits for this IO job, so the write to pendingPaymentsResponse is finished
            // before it is read below.
            val job = CoroutineScope(Dispatchers.IO).launch {
                val result = fetchPendingPayments()
                if (result is Either.Right) {

                    pendingPaymentsResponse = (result.value)
                }
            }
            job.join()
        }

        pendingPaymentsResponse?.let {
            return PendingPaymentException(it)
        }

        return e
    }

    private fun setupTaskOnDevice(response: PillionConfirmRideResponse) {
        CrashlyticsLogger.log("PILLION_RESPONSE: SAVING TO DB")
        StateSyncLogic.savePillionToDbAndPoll(response.data.task_data.task_id)
    }

    fun confirmBooking(
        request: PillionConfirmRideRequest
    ): Single<Either<Throwable, PillionConfirmRideResponse>> {

        // doOnSuccess runs before map, so the task is saved and polling starts before the
        // subscriber receives Right.
        return pillionApi.confirmBooking(request).doOnSuccess { response ->
            CrashlyticsLogger.log("PILLION_RESPONSE: $response")
            taskCreationSuccess(response)
        }.doOnError {
            // This runs for every error, including pending payment errors that later become a
            // Left.
            notifyTaskCreationFailed()
        }.map {
            // The cast widens the Right to the declared Either type so onErrorReturn can return a
            // Left of the same type.
            it.right() as Either<Throwable, PillionConfirmRideResponse>
        }.onErrorReturn {
            if (it is HttpException) {

                val response = ServerErrorParser.parse(it)
                val error = response?.error
                // A null parse result or a missing error type falls through to a plain Left of the
                // HttpException.
                if (error?.type == "PENDING_PAYMENT_ERROR") {
                    CrashlyticsLogger.log("Some pending payment error...")
                    getPendingPaymentException(it).left()
                } else {
                    it.left()
                }
            } else {
                it.left()
            }
        }

    }

    private fun notifyTaskCreationFailed() {
        CalteriaUtils.notifyTaskCreationError()
    }

    private fun taskCreationSuccess(response: PillionConfirmRideResponse) {
        setupTaskOnDevice(response)
    }

}
