/*
 * Pay button state chosen by a flag: true sets the pay-now label, and false only calls disable()
 * and sets no text.
 */
package app.listener

import com.calteria.user.R
import payment.cards.PayNowButton

class ConditionalPayButtonState(private val isEnabled: Boolean) : PayButtonState {
    override fun applyTo(payNowButton: PayNowButton) {
        if (isEnabled) {
            payNowButton.setButtonText(R.string.pay_now)
        } else {
            payNowButton.disable()
        }
    }
}
