package app.listener

import com.calteria.user.R
import payment.cards.PayNowButton

/**
 * Only sets the default label on every event.
 */
class DefaultPayButtonState : PlayerEventListener {
    override fun onPlayerEvent(payNowButton: PayNowButton) {
        payNowButton.setButtonText(R.string.pay_button_default)
    }
}
