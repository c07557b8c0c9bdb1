package app.simpl

/**
 * Simpl credit eligibility. The last credit data is kept, as JSON, under the stored Simpl token.
 */
interface SimplRepository {
    var token: String?

    fun checkEligibility(onResponse: (CreditResult) -> Unit)

    fun saveCreditData(creditData: String) {
        token = creditData
    }

    fun getCachedCreditData(): String? = token
}
