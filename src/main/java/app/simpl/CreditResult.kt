/*
 * Outcome of an eligibility check: credit data, an error message, or nothing.
 */
package app.simpl

import com.calteria.pojo.SimplCreditData

sealed class CreditResult {
    class Success(val data: SimplCreditData) : CreditResult()
    class Error(val error: String) : CreditResult()
    object Empty : CreditResult()
}
