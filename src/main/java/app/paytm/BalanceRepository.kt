package app.paytm

/**
 * Paytm wallet balance for a task's payment option, and the stored Paytm login token.
 */
interface BalanceRepository {
    fun getAuthToken(): String?

    fun fetchBalance(taskId: String, optionId: String?, onResponse: (PaytmResult) -> Unit)
}
