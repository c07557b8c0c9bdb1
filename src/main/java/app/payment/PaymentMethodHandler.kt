/*
 * Sets the pay button's text to the review-order string, then applies a button state chosen by an
 * exact, case-sensitive match on the payment method type.
 */
package app.payment

import com.calteria.user.R
import app.listener.ConditionalPayButtonState
import app.listener.DefaultPayButtonState
import app.listener.SimplPayNowState
import app.listener.WalletPayNowState
import `in`.calteria.extensions.isNotNull

class PaymentMethodHandler(
    private val paymentMethodType: String,
    private val enabled: Boolean?,
    private val payNowButton: payment.cards.PayNowButton,
    private val paytmRepository: app.paytm.BalanceRepository = app.paytm.PaytmBalanceRepository(),
    private val simplRepository: app.simpl.SimplRepository = app.simpl.CreditEligibilityRepository()
) {

    fun processPayment(taskId: String, mode: String?, price: Double?) {
        payNowButton.setButtonText(R.string.review_order)

        // PAYTM and SIMPL use the injected repositories; SIMPL gets the nullable enabled flag
        // itself, while LAZYPAY gets only its isNotNull result. Any other type leaves only the
        // text change.
        when (paymentMethodType) {
            "COD" -> DefaultPayButtonState().applyTo(payNowButton)
            "PAYTM" ->
                WalletPayNowState(taskId, mode, price, paytmRepository).applyTo(payNowButton)
            "SIMPL" ->
                SimplPayNowState(simplRepository, enabled).applyTo(payNowButton)
            "LAZYPAY" ->
                ConditionalPayButtonState(enabled.isNotNull()).applyTo(payNowButton)
        }
    }
}
