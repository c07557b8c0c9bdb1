package app.listener

import com.calteria.user.R
import app.paytm.BalanceRepository
import app.paytm.PaytmResult
import com.calteria.utils.CalteriaUtils
import payment.cards.PayNowButton

class WalletPayNowState(
    private val taskId: String,
    private val orderId: String?,
    private val amount: Double?,
    private val repository: BalanceRepository
) : PayButtonState {
    override fun applyTo(payNowButton: PayNowButton) {
        when {
            // without a stored auth token the user has to log in first,
            // otherwise the balance is fetched from the repository
            repository.getAuthToken().isNullOrBlank() -> {
                payNowButton.setButtonText(R.string.login_into_paytm)
            }
            else -> {
                checkBalance(payNowButton, amount)
            }
        }
    }

    private fun checkBalance(
        payNowButton: PayNowButton,
        amount: Double?
    ) {
        // The button is updated from this callback, except for ErrorResult, which leaves it as it is.
        repository.fetchBalance(taskId, orderId) { result ->
            when (result) {
                is PaytmResult.LogoutError -> {
                    // A failed fetch shows the login label and also clears the user session.
                    payNowButton.setButtonText(R.string.login_into_paytm)
                    CalteriaUtils.clearUserSession(true)
                }
                is PaytmResult.ErrorResult -> {
                    // NOOP
                }
                is PaytmResult.BalanceResult -> {
                    // A null amount counts as 0.0, so it passes against any non-negative balance.
                    val finalAmount = amount ?: 0.0
                    // A balance equal to the amount counts as sufficient.
                    if (finalAmount > result.balance) {
                        payNowButton.setButtonText(R.string.insufficient_balance)
                    } else {
                        payNowButton.setButtonText(R.string.wallet_pay_now)
                    }

                    // A balance of 120.0 is shown as "₹ 120".
                    val balance = "₹ " + AmountFormatter.formatAmount(result.balance)
                    payNowButton.setAmountText(balance)
                }
            }
        }
    }
}
