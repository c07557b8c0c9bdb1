/*
 * Fetches pending payments by calling the API inside getResult, inherited from BaseApiSource,
 * which returns the outcome as a Result.
 */
package `in`.calteria.paymentblocker.data

import `in`.calteria.base.BaseApiSource
import `in`.calteria.base.Result

class PendingPaymentRepositoryImpl constructor(
    private val pendingPaymentsAPI: PendingPaymentsAPI
) : BaseApiSource(), PendingPaymentsRepository {
    override suspend fun fetchPendingPayments(): Result<PendingPaymentsResponse> {
        return getResult { pendingPaymentsAPI.fetchPendingPayments() }
    }
}
