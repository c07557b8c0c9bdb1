/*
 * Sets the pay button from a nullable enabled flag and, when that flag is true, from an
 * asynchronous eligibility check. Only the check's callback writes the amount text, prefixed with
 * "₹ ", and an error result writes nothing.
 */
package app.listener

import com.calteria.user.R
import app.simpl.CreditResult
import app.simpl.SimplRepository
import com.calteria.pojo.SimplCreditData
import com.google.gson.Gson
import `in`.calteria.extensions.isNotNull
import payment.cards.PayNowButton

class SimplPayNowState(
    private val simplRepository: SimplRepository,
    private val simplEnabled: Boolean?
) : PayButtonState {
    override fun applyTo(payNowButton: PayNowButton) {
        when {
            simplEnabled.isNotNull() -> {
                // A false flag keeps this login label, while true replaces it with the pay-now
                // label and starts the eligibility check.
                payNowButton.setButtonText(R.string.login_into_simpl)
                if (simplEnabled == true) {
                    payNowButton.setButtonText(R.string.pay_now)
                    observeSimplData(payNowButton)
                }
            }
            else -> {
                // A null flag disables the button but still labels it pay-now.
                payNowButton.disable()
                payNowButton.setButtonText(R.string.pay_now)
            }
        }
    }

    private fun observeSimplData(payNowButton: PayNowButton) {
        simplRepository.checkEligibility { result ->
            when (result) {
                is CreditResult.Success -> {
                    val gson = Gson()
                    // The data is saved as JSON so that a later Empty result can show this amount
                    // from the cache.
                    simplRepository.saveCreditData(gson.toJson(result.data))
                    val amount = result.data.amount.toDouble()
                    payNowButton.setAmountText("₹ " + AmountFormatter.formatAmount(amount))
                }
                is CreditResult.Empty -> {
                    val cachedDataString = simplRepository.getCachedCreditData()
                    // When nothing is cached, an Empty result leaves the amount text unset.
                    if (cachedDataString != null) {
                        val amount = Gson().fromJson(
                            cachedDataString, SimplCreditData::class.java
                        ).amount.toDouble()
                        payNowButton.setAmountText("₹ " + AmountFormatter.formatAmount(amount))
                    }
                }
                is CreditResult.Error -> {
                    // text is left unchanged
                }
            }
        }
    }
}
