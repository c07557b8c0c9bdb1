package app.listener

import com.calteria.user.R
import payment.cards.PayNowButton

/**
 * Enabled only sets the pay-now label; disabled only disables the button and keeps its label.
 */
class ConditionalPayButtonState(private val isEnabled: Boolean) : PlayerEventListener {
    override fun onPlayerEvent(payNowButton: PayNowButton) {
        if (isEnabled) {
            payNowButton.setButtonText(R.string.pay_now)
        } else {
            payNowButton.disable()
        }
    }
}
